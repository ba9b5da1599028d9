/*
 * Runs the in-game shop. A tab strip picks which shop fragment fills the container. A Play Billing
 * client and a server round trip through the view model carry out purchases. A new purchase is
 * signature-checked and acknowledged, then sent to the server with a random payload. The server's
 * reply triggers a confirm request carrying an HMAC, and the confirm reply triggers consumption of
 * every owned in-app purchase. Fields such as currentPayload, currentItemId and thePurchase carry
 * state between these asynchronous steps, and view-model streams are subscribed in onResume and
 * dropped in onPause.
 */
package com.veldanix.ligaultras.shop;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.inappbilling.Security;
import com.veldanix.ligaultras.popups.WarningDialog;
import com.veldanix.ligaultras.shop.fragment.AgentContractFragment;
import com.veldanix.ligaultras.shop.fragment.AnniversaryShopFragment;
import com.veldanix.ligaultras.shop.fragment.CashShopFragment;
import com.veldanix.ligaultras.shop.fragment.GoldShopFragment;
import com.veldanix.ligaultras.shop.fragment.TrainerShopFragment;
import com.veldanix.ligaultras.shop.fragment.UpgradesShopFragment;
import com.veldanix.ligaultras.shop.viewmodel.ShopActivityViewModel;
import com.veldanix.ligaultras.utils.PaymentUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Registered as the billing client's PurchasesUpdatedListener in setupInAppBilling, so results of
 * a launched purchase flow arrive in onPurchasesUpdated.
 */
public class ShopActivity extends BaseActivity implements PurchasesUpdatedListener {
    /**
     * Intent extra keys, each holding a ShopTabsView.Section; setupViews checks them in the order
     * upgrades, gold, cash, trainers, anniversary and uses the first present. The tab opened is
     * the extra's value, not the key: GOLD_TAB_KEY carrying CASH opens CASH while setting
     * goToGold.
     */
    public static final String UPGRADES_TAB_KEY = "initialize_upgrades_tab";

    public static final String GOLD_TAB_KEY = "initialize_gold_tab";
    public static final String CASH_TAB_KEY = "initialize_cash_tab";
    public static final String TRAINERS_TAB_KEY = "initialize_trainers_tab";
    public static final String ANNIVERSARY_TAB_KEY = "initialize_anniversary_tab";

    private static final String TAG = "ShopActivity";

    /**
     * Extra for a plain initial tab; unlike the keys above it sets no goTo flag, so the automatic
     * tab choice in bind may still move away from it.
     */
    public static final String INITIALIZE_TAB_KEY = "initialize_tab_key";

    /**
     * Created in initViewModel from the app's shop, user and menu data models; every server
     * request and shop stream here goes through it.
     */
    private ShopActivityViewModel viewModel;

    /**
     * Replaced with a new instance on each bind and unsubscribed on each unbind.
     */
    private CompositeSubscription subscription;

    @BindView(R.id.menu_shop_tabs_view)
    ShopTabsView shopTabsView;

    @BindView(R.id.containerForShopTabs)
    RelativeLayout shopTabsContainer;

    @BindView(R.id.background2)
    ImageView specialBundlesBackground;

    @BindView(R.id.special_bundles_tab)
    RelativeLayout specialBundlesTab;

    /**
     * Section last selected; gotoTab and switchToFragment return early when asked for it again, so
     * reselecting neither re-presses the tab nor rebuilds its fragment.
     */
    private ShopTabsView.Section currentTab;

    /**
     * Set by setupViews when a dedicated tab extra opened the shop; while any is true, the zip in
     * bind leaves the tab alone.
     */
    private boolean goToTrainers, goToUpgrades, goToGold, goToCash, goToAnniversary;

    /**
     * Random string stored by sendPurchaseRequest2; once set it stays for the activity's life and
     * replaces the purchase token as HMAC input in queryPurchasesAndConsume.
     */
    private String currentPayload;
    /**
     * Product id most recently passed to sendPurchaseRequest2.
     */
    private String currentItemId;
    /**
     * Latest signature-valid purchase from onPurchasesUpdated; sendInAppBillingRequest reads its
     * order id and token. Each later valid purchase in the same update overwrites it.
     */
    private Purchase thePurchase;

    private boolean isCurrentTransactionDone = false;

    // Billing
    private static final String TAG2 = "testache";
    /**
     * Built and connected in setupInAppBilling, ended in onDestroy; sendPurchaseRequest checks it
     * for null before use.
     */
    private BillingClient mBillingClient;
    private static final int RC_REQUEST = 10001; // some arbitrary number to identify the request
    // ~Billing

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // portrait only below Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_shop);

        // Reads the additional-tabs list synchronously, so onCreate waits until that observable
        // yields its first item.
        initViewModel();

        overridePendingTransition(R.anim.enter_from_top, R.anim.exit_to_bottom);

        // Window spans the full width while its height follows the content.
        setWindowWidth();

        // The connection callback reports any owned in-app purchases to the server, so purchases
        // left from an earlier session are picked up on each launch.
        setupInAppBilling();
    }

    /**
     * Resets the goTo flags before reading extras, then opens exactly one tab: the first dedicated
     * extra found, else INITIALIZE_TAB_KEY, else GOLD.
     */
    @Override
    protected void setupViews() {
        goToUpgrades = false;
        goToGold = false;
        goToTrainers = false;
        goToCash = false;
        goToAnniversary = false;

        // Taps on the tab strip reach switchToFragment, which builds the fragment; gotoTab itself
        // only presses the tab view.
        shopTabsView.setOnSectionClickListener(this::switchToFragment);

        ShopTabsView.Section section;

        section = (ShopTabsView.Section) getIntent().getSerializableExtra(UPGRADES_TAB_KEY);
        if (section != null) {
            this.goToUpgrades = true;
            gotoTab(section);
            return;
        }
        section = (ShopTabsView.Section) getIntent().getSerializableExtra(GOLD_TAB_KEY);
        if (section != null) {
            this.goToGold = true;
            gotoTab(section);
            return;
        }
        section = (ShopTabsView.Section) getIntent().getSerializableExtra(CASH_TAB_KEY);
        if (section != null) {
            this.goToCash = true;
            gotoTab(section);
            return;
        }
        section = (ShopTabsView.Section) getIntent().getSerializableExtra(TRAINERS_TAB_KEY);
        if (section != null) {
            this.goToTrainers = true;
            gotoTab(section);
            return;
        }
        section = (ShopTabsView.Section) getIntent().getSerializableExtra(ANNIVERSARY_TAB_KEY);
        if (section != null) {
            this.goToAnniversary = true;
            gotoTab(section);
            return;
        }
        section = (ShopTabsView.Section) getIntent().getSerializableExtra(INITIALIZE_TAB_KEY);
        if (section != null) {
            gotoTab(section);
        } else {
            gotoTab(ShopTabsView.Section.GOLD);
        }
    }

    /**
     * Selects a section through the tab view's press methods rather than building a fragment.
     * currentTab is assigned after the press call, so if that press reaches switchToFragment
     * through the section listener, the equality check there does not block it. Any section not
     * listed falls to GOLD through the default label.
     */
    public void gotoTab(ShopTabsView.Section section) {
        if (currentTab != null && currentTab.equals(section)) {
            return;
        }

        switch (section) {
            case CASH:
                shopTabsView.onCashContainerPressed();
                currentTab = ShopTabsView.Section.CASH;
                break;
            case SPECIAL:
                shopTabsView.onSpecialContainerPressed();
                currentTab = ShopTabsView.Section.SPECIAL;
                break;
            case UPGRADES:
                shopTabsView.onEnergyContainerPressed();
                currentTab = ShopTabsView.Section.UPGRADES;
                break;
            case TRAINER:
                shopTabsView.onTrainerContainerPressed();
                currentTab = ShopTabsView.Section.TRAINER;
                break;
            case ANNIVERSARY:
                shopTabsView.onAnniversaryContainerPressed();
                currentTab = ShopTabsView.Section.ANNIVERSARY;
                break;
            case GOLD:
            default:
                shopTabsView.onGoldContainerPressed();
                currentTab = ShopTabsView.Section.GOLD;
                break;
        }
    }

    /**
     * Each accepted switch replaces the container with a brand-new fragment instance, so a tab's
     * fragment state does not survive switching away and back.
     */
    private void switchToFragment(ShopTabsView.Section section) {
        if (currentTab != null && currentTab.equals(section)) {
            return;
        }

        // Once the activity is finishing, no transaction starts and currentTab keeps its old
        // value.
        if (!this.isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            BaseFragment fragment;

            switch (section) {
                case CASH:
                    fragment = new CashShopFragment();
                    currentTab = ShopTabsView.Section.CASH;
                    break;
                case SPECIAL:
                    fragment = new AgentContractFragment();
                    currentTab = ShopTabsView.Section.SPECIAL;
                    break;
                case UPGRADES:
                    fragment = new UpgradesShopFragment();
                    currentTab = ShopTabsView.Section.UPGRADES;
                    break;
                case TRAINER:
                    fragment = new TrainerShopFragment();
                    currentTab = ShopTabsView.Section.TRAINER;
                    break;
                case ANNIVERSARY:
                    fragment = new AnniversaryShopFragment();
                    currentTab = ShopTabsView.Section.ANNIVERSARY;
                    break;
                case GOLD:
                default:
                    fragment = new GoldShopFragment();
                    currentTab = ShopTabsView.Section.GOLD;
                    break;
            }

            fragmentTransaction.replace(R.id.shopactivity_fragmentcontainer, fragment, fragment.getFragmentTag());
            // Entries go on the back stack, but onBackPressed finishes the activity, so the Back
            // key never pops them.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Hides the special-bundles tab and its background unless the extra-tab list contains
     * "special-bundles"; a null observable or an empty list hides them too.
     */
    private void initViewModel() {
        LigaUltrasApp app = ((LigaUltrasApp) getApplicationContext());
        viewModel = new ShopActivityViewModel(app.getShopDataModel(), app.getUserDataModel(), app.getMenuDataModel());
        if (viewModel.getAdditionalTabs() != null) {
            try {
                // toBlocking().first() waits on the calling thread and throws if the stream errors
                // or completes empty; the catch then leaves both views visible and logs an event
                // whose name embeds the activity name and exception message.
                ArrayList<String> response = viewModel.getAdditionalTabs().toBlocking().first();
                if (response.size() != 0) {
                    if (!response.contains("special-bundles")) {
                        specialBundlesBackground.setVisibility(View.GONE);
                        specialBundlesTab.setVisibility(View.GONE);
                    }
                } else {
                    specialBundlesBackground.setVisibility(View.GONE);
                    specialBundlesTab.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Bundle bundle = new Bundle();
                String name = "Error_" + getActivityName() + "_" + e.getMessage();
                mFirebaseAnalytics.logEvent(name, bundle);
            }
        } else {
            specialBundlesBackground.setVisibility(View.GONE);
            specialBundlesTab.setVisibility(View.GONE);
        }
    }

    private void setWindowWidth() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Billing In App Client
    private void setupInAppBilling() {
        // This activity is set as the listener, so every launched purchase flow reports back to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The BillingClient is ready. You can query purchases here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // query if there are any old pending consumes and consume them
                    queryPurchasesAndConsume(false, false);
                } else {
                    Bundle bundle = new Bundle();
                    // A failed setup only logs an event named with the response code appended; no
                    // retry is made here.
                    String name = "payment_shop_nok_" + billingResult.getResponseCode();
                    mFirebaseAnalytics.logEvent(name, bundle);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Disconnection is only logged; nothing here reconnects the client.
                Bundle bundle = new Bundle();
                String name = "payment_shop_disconnected";
                mFirebaseAnalytics.logEvent(name, bundle);
            }
        });
    }

    /**
     * Queries owned in-app purchases, then either consumes each (toConsume) or reports each to the
     * server, where inActivityResult picks the confirm request over the initial one. Both flags
     * are unboxed, so a null argument throws. Shown callers pass (false, false) after billing
     * setup and on ITEM_ALREADY_OWNED, and (true, true) after a confirm reply.
     */
    private void queryPurchasesAndConsume(Boolean toConsume, Boolean inActivityResult) {
        // *** query if there are any old pending consumes and consume them
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, list) -> {
                    // An empty list just hides the new-purchase dialog; in the consume branch each
                    // consume callback hides it instead.
                    if (!list.isEmpty()) {
                        if (toConsume) {
                            for (Purchase purchase: list) {
                                consume(purchase.getPurchaseToken(), purchase.getDeveloperPayload());
                            }
                        } else {
                            try {
                                for (Purchase purchase: list) {
                                    String myPayload = null;
                                    // HMAC-MD5 input is currentPayload when a purchase flow has
                                    // set it, otherwise the purchase's own token.
                                    if (currentPayload != null) {
                                        myPayload = PaymentUtils.generateHmacMd5FromStr(this, currentPayload);
                                    } else {
                                        myPayload = PaymentUtils.generateHmacMd5FromStr(this, purchase.getPurchaseToken());
                                    }
                                    if (inActivityResult) {
                                        viewModel.sendConfirmPaymentRequest(purchase.getOrderId(), myPayload, purchase.getPurchaseToken());
                                    } else {
                                        // Only the purchase's first product id is reported.
                                        viewModel.sendInitialPaymentRequest(purchase.getProducts().get(0), purchase.getPurchaseToken());
                                    }
                                }
                                hideNewPurchaseDialog();
                            } catch (Exception e) {
                                Bundle bundle = new Bundle();
                                String name = "payment_home_" + e.getMessage();
                                mFirebaseAnalytics.logEvent(name, bundle);
                                hideNewPurchaseDialog();
                            }
                        }
                    } else {
                        hideNewPurchaseDialog();
                    }
                }
        );
        // ~*** query if there are any old pending consumes and consume them
    }

    /**
     * For OK with a non-null list, each signature-valid, unacknowledged purchase is acknowledged
     * and, on success, handed to sendPurchaseRequest2 with its first product id;
     * already-acknowledged or invalid purchases only hide the dialog. Response codes other than
     * the four tested here do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            showNewPurchaseDialog();
            for (Purchase purchase: purchases) {
                // Checks the purchase JSON against its signature using the public key from string
                // resources.
                boolean isValidSignature = verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature());
                if (isValidSignature) {
                    thePurchase = purchase;

                    // Handler on the calling thread's looper; two seconds later, if there is no
                    // network, the purchase dialog shows a network error. One such check is
                    // scheduled per valid purchase and none is cancelled.
                    Handler handlerNetwork = new Handler();
                    handlerNetwork.postDelayed(() -> {
                        if (!PaymentUtils.isNetworkConnected(this)) {
                            setNewPurchaseDialogError(0, "" + getString(R.string.purchase_network_error));
                        }
                    }, 2000);

                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        try {
                            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                    billingResult1 -> {
                                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            sendPurchaseRequest2(purchase.getProducts().get(0));
                                        } else {
                                            hideNewPurchaseDialog();
                                            Bundle bundle = new Bundle();
                                            String name = "payment_shop_nok";
                                            mFirebaseAnalytics.logEvent(name, bundle);
                                        }
                                    });

                        } catch (Exception e) {
                            // A throw from acknowledgePurchase only hides the dialog; the purchase
                            // stays unacknowledged.
                            hideNewPurchaseDialog();
                        }
                    } else {
                        hideNewPurchaseDialog();
                    }
                } else {
                    hideNewPurchaseDialog();
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG2, "onPurchasesUpdated USER_CANCELED");
            hideNewPurchaseDialog();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d(TAG2, "onPurchasesUpdated ITEM_ALREADY_OWNED");
            // Re-querying with (false, false) reports each owned purchase to the server through
            // sendInitialPaymentRequest.
            Bundle bundle = new Bundle();
            String name = "payment_shop_itemalreadyowned";
            mFirebaseAnalytics.logEvent(name, bundle);
            // query if there are pending consumes and consume them
            queryPurchasesAndConsume(false, false);
            // ~query if there are pending consumes and consume them
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
            Bundle bundle = new Bundle();
            String name = "payment_shop_error";
            mFirebaseAnalytics.logEvent(name, bundle);
            Log.d(TAG2, "onPurchasesUpdated ERROR");
            hideNewPurchaseDialog();
        }
    }

    /**
     * Returns the result of Security.verifyPurchase with the key from
     * R.string.in_app_billing_public_key.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        return Security.verifyPurchase(
                getString(R.string.in_app_billing_public_key),
                signedData,
                signature
        );
    }

    /**
     * Consumes one purchase by token; the callback hides the purchase dialog either way, toasts on
     * OK and logs an event on failure. Called once per owned purchase, so three purchases give up
     * to three toasts.
     */
    private void consume(String purchaseToken, String payload) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        ConsumeResponseListener listener = (billingResult, purchaseToken1) -> {
            hideNewPurchaseDialog();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Toast.makeText(this, "Purchase Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                String name = "payment_shop_consume_error";
                mFirebaseAnalytics.logEvent(name, bundle);
            }
        };
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    private void consumePurchase(Purchase purchase) {
        String myPayload = null;
        if (currentPayload != null) {
            myPayload = PaymentUtils.generateHmacMd5FromStr(this, currentPayload);
        } else {
            myPayload = PaymentUtils.generateHmacMd5FromStr(this, purchase.getPurchaseToken());
        }
        viewModel.sendConfirmPaymentRequest(purchase.getOrderId(), myPayload, purchase.getPurchaseToken());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Starts a new purchase of itemId only when no in-app purchase is still owned. If any are, all
     * are consumed, the pending-purchase dialog shows, and this call launches no billing flow.
     * Otherwise product details for itemId are fetched and the billing flow launched; a non-OK
     * details result is ignored and an exception only logs an event.
     */
    public void sendPurchaseRequest(String itemId) {
        if (mBillingClient != null) {
            // *** query if there are any old pending consumes and consume them
            mBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    (billingResult, list) -> {
                        if (!list.isEmpty()) {
                            for (Purchase purchase: list) {
                                consume(purchase.getPurchaseToken(), purchase.getDeveloperPayload());
                            }
                            // Posts the dialog call to the main thread.
                            runOnUiThread(this::showPendingPurchaseDialog);
                        } else {
                            hidePendingPurchaseDialog();
                            // call device billing
                            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(itemId)
                                            .setProductType(BillingClient.ProductType.INAPP)
                                            .build()
                            );

                            QueryProductDetailsParams queryProductDetailsParams =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(productList)
                                            .build();

                            mBillingClient.queryProductDetailsAsync(
                                    queryProductDetailsParams,
                                    (billingResult1, productDetailsList) -> {
                                        try {
                                            if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                // One flow is launched per returned product; an
                                                // empty details list launches nothing.
                                                for (ProductDetails productDetails : productDetailsList) {
                                                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                                            ImmutableList.of(
                                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                            .setProductDetails(productDetails)
                                                                            .build()
                                                            );

                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setProductDetailsParamsList(productDetailsParamsList)
                                                            .build();

                                                    // Launch the billing flow
                                                    mBillingClient.launchBillingFlow(this, billingFlowParams);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Bundle bundle = new Bundle();
                                            String name = "payment_error_sendPurchaseRequest";
                                            mFirebaseAnalytics.logEvent(name, bundle);
                                        }
                                    }
                            );
                            // ~call device billing
                        }
                    }
            );
            // ~*** query if there are any old pending consumes and consume them
        } else {
            Log.d(TAG2, "mBillingClient is null");
        }
    }

    /**
     * Starts the server side of a purchase: a fresh random payload is stored and sent with the
     * product id. The server's reply arrives through getInitialPaymentResponse in bind and leads
     * to sendInAppBillingRequest.
     */
    public void sendPurchaseRequest2(String itemId) {
        currentItemId = itemId;
        currentPayload = PaymentUtils.generateRandomString();
        viewModel.sendInitialPaymentRequest(currentItemId, currentPayload);
        hideNewPurchaseDialog();
    }

    /**
     * Sends the confirm request for thePurchase: its order id, its token and an HMAC-MD5 of the
     * server's payment token. If thePurchase is still null the call throws and the catch only
     * logs, so no confirm request is sent.
     */
    private void sendInAppBillingRequest(String itemId, String paymentToken) {
        try {
            String myPayload = PaymentUtils.generateHmacMd5FromStr(this, paymentToken);
            viewModel.sendConfirmPaymentRequest(thePurchase.getOrderId(), myPayload, thePurchase.getPurchaseToken());
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            String name = "payment_shop_purchase_flow";
            mFirebaseAnalytics.logEvent(name, bundle);
            Log.e(TAG2, e.getMessage(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tab data is refreshed before the streams below are subscribed.
        viewModel.updateAllTabs();

        bind();
        hideNewPurchaseDialog();
    }

    /**
     * A fresh CompositeSubscription is created each time and onPause unsubscribes it, so the
     * streams below are observed only between onResume and onPause.
     */
    private void bind() {
        subscription = new CompositeSubscription();

        subscription.add(viewModel.getError().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(theError -> {
                    // NO_CASH and NO_GOLD offer a jump to the matching tab; EXPIRED_TOKEN and
                    // MAINTENANCE toast and log out; any other type hides the purchase dialog and
                    // shows the error's message.
                    if (theError.getErrorType() == LigaUltrasError.Type.NO_CASH) {
                        WarningDialog warningDialog = new WarningDialog(this, WarningDialog.DialogType.NO_CASH);
                        warningDialog.setConfirmButtonClickListener(() -> shopTabsView.onCashContainerPressed());
                        warningDialog.show();
                    } else if (theError.getErrorType() == LigaUltrasError.Type.NO_GOLD) {
                        WarningDialog warningDialog = new WarningDialog(this, WarningDialog.DialogType.NO_GOLD);
                        warningDialog.setConfirmButtonClickListener(() -> shopTabsView.onGoldContainerPressed());
                        warningDialog.show();
                    } else if(theError.getErrorType() == LigaUltrasError.Type.EXPIRED_TOKEN) {
                        Toast.makeText(ShopActivity.this,
                                R.string.token_expired_message, Toast.LENGTH_SHORT)
                                .show();
                        logout();
                    }  else if(theError.getErrorType() == LigaUltrasError.Type.MAINTENANCE) {
                        Toast.makeText(ShopActivity.this,
                                R.string.server_maintenance_message, Toast.LENGTH_SHORT)
                                .show();
                        logout();
                    } else {
                        hideNewPurchaseDialog();
                        WarningDialog warningDialog = new WarningDialog(this, WarningDialog.DialogType.OTHER, "ERROR", theError.getErrorMessage());
                        warningDialog.show();
                    }
                })
        );

        subscription.add(viewModel.getInitialPaymentResponse()
                .doOnError(error -> {
                    // doOnError runs before the error reaches the subscriber; it hides the dialog
                    // and logs the error message.
                    hideNewPurchaseDialog();
                    Bundle bundle = new Bundle();
                    String name = "payment_shop_initial_error";
                    mFirebaseAnalytics.logEvent(name, bundle);
                    Log.d(TAG2, "getInitialPaymentResponse error " + error.getMessage());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(theResponse -> {
                    // response initial payload admitted
                    // send in app billing request
                    sendInAppBillingRequest(currentItemId, theResponse.getPaymentToken());
                })
        );

        subscription.add(viewModel.getConfirmPaymentResponse()
                .doOnError(error -> {
                    hideNewPurchaseDialog();
                    Bundle bundle = new Bundle();
                    String name = "payment_shop_confirm_error";
                    mFirebaseAnalytics.logEvent(name, bundle);
                    Log.d(TAG2, "getConfirmPaymentResponse error " + error.getMessage());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(confirmPaymentResponse -> queryPurchasesAndConsume(true, true))
        );

        // load promotion icons
        subscription.add(Observable.combineLatest(
                viewModel.getActiveOffers().observeOn(AndroidSchedulers.mainThread()),
                viewModel.hasTripleOfferPack().observeOn(AndroidSchedulers.mainThread()),
                (activeOffers, hasTripleOfferPack) -> {
                    // combineLatest reruns this on every emission from either source once both
                    // have emitted; a triple offer pack badges both GOLD and CASH. The null result
                    // is dropped by the empty subscriber.
                    if (activeOffers == null) {
                        return null;
                    }

                    if (hasTripleOfferPack) {
                        shopTabsView.addPromotionToSection(ShopTabsView.Section.GOLD);
                        shopTabsView.addPromotionToSection(ShopTabsView.Section.CASH);
                    }
                    if (activeOffers.hasGoldOffer()) {
                        shopTabsView.addPromotionToSection(ShopTabsView.Section.GOLD);
                    }
                    if (activeOffers.hasCashOffer()) {
                        shopTabsView.addPromotionToSection(ShopTabsView.Section.CASH);
                    }

                    return null;
                })
                .subscribe(x -> {
                }));

        subscription.add(Observable.zip(
                viewModel.hasDailyCashReward().observeOn(AndroidSchedulers.mainThread()),
                viewModel.hasDailyGoldReward().observeOn(AndroidSchedulers.mainThread()),
                viewModel.getActiveOffers().observeOn(AndroidSchedulers.mainThread()),
                (hasCashReward, hasGoldReward, activeOffers) -> {
                    // zip runs this once per set of emissions, one from each source. Priority is
                    // gold reward, cash reward, gold offer, cash offer; with none, the tab from
                    // setupViews stays. Example: opened with INITIALIZE_TAB_KEY set to TRAINER and
                    // a gold reward waiting, no goTo flag is set, so the shop moves to GOLD.
                    if(!this.goToUpgrades && !this.goToGold && !this.goToTrainers && !this.goToCash && !this.goToAnniversary) {
                        if(hasGoldReward) {
                            gotoTab(ShopTabsView.Section.GOLD);
                        } else if(hasCashReward) {
                            gotoTab(ShopTabsView.Section.CASH);
                        } else if(activeOffers != null && activeOffers.hasGoldOffer()) {
                            gotoTab(ShopTabsView.Section.GOLD);
                        } else if(activeOffers != null && activeOffers.hasCashOffer()) {
                            gotoTab(ShopTabsView.Section.CASH);
                        }
                    }
                    return null;
                })
                .subscribe(ignored -> {
                })
        );

        subscription.add(viewModel.hasDailyCashReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasCashReward -> {
                    // Daily reward badges track every emission, independent of the tab choice
                    // above.
                    shopTabsView.showDailyCashAlert(hasCashReward);
                })
        );


        subscription.add(viewModel.hasDailyGoldReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasGoldReward -> {
                    shopTabsView.showDailyGoldAlert(hasGoldReward);
                })
        );
    }

    @Override
    protected void onPause() {
        unbind();
        super.onPause();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // Closes the shop outright instead of popping fragment back-stack entries.
        finish();
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideNewPurchaseDialog();
        // The connection is ended and the field nulled only when the client reports ready;
        // otherwise mBillingClient is left as it is.
        if (mBillingClient != null) {
            if (mBillingClient.isReady()) {
                mBillingClient.endConnection();
                mBillingClient = null;
            }
        }
    }

    @Override
    protected String getActivityName() {
        // Also forms part of the analytics event name built in initViewModel.
        return TAG;
    }
}
