/*
 * Runs the Google Play in-app purchase flow for screens that sell items. On creation it connects a
 * BillingClient with this activity as the purchase listener. onPurchasesUpdated checks each
 * purchase's signature and acknowledges new ones, then passes the product id to
 * sendPurchaseRequest. That method stores the id with a random payload and calls the subclass's
 * sendInitialPaymentRequest. sendInAppBillingRequest later signs the payload with an HMAC and
 * sends it through the view model with the last verified purchase token.
 * queryPurchasesAndConsume(true) consumes owned purchases, while BaseActivity's purchase dialog is
 * shown and hidden along the way.
 */
package com.veldanix.ligaultras.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.inappbilling.Security;
import com.veldanix.ligaultras.match.viewmodel.MatchActivityViewModel;
import com.veldanix.ligaultras.utils.PaymentUtils;

import java.util.List;

public abstract class PaymentActivity extends BaseActivity implements PurchasesUpdatedListener {
    public static final String TAG2 = "testache",
                               TAG = "PaymentActivity";

    /**
     * Written by sendPurchaseRequest so subclasses can read the item and payload during the server
     * exchange.
     */
    protected String currentItemId, currentPayload;

    private static final int RC_REQUEST = 10001;

    private BillingClient mBillingClient;
    /**
     * Holds the last purchase in an update whose signature checked out. sendInAppBillingRequest
     * reads its token, so it must run after onPurchasesUpdated has set it.
     */
    private Purchase thePurchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupInAppBilling();
    }

    /**
     * Handles the ultimate server communication once a purchase was made and acknowledged by Google
     */

    protected abstract void sendConfirmPaymentRequest(String currentItemId, String hmac, String purchaseToken);

    public void sendInAppBillingRequest(MatchActivityViewModel model, String itemId, String payload) {
        try {
            // Any failure in this block, including a thePurchase that is still null, is caught and
            // recorded only as the "payment_purchase_flow" event.
            String hmac = PaymentUtils.generateHmacMd5FromStr(this, payload);

            String purchaseToken = thePurchase.getPurchaseToken();
            model.sendConfirmPaymentRequest(itemId, hmac, purchaseToken);
        }
        catch (Exception e) {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("payment_purchase_flow", bundle);
        }
    }

    /**
     * Starts the billing setup
     */
    private void setupInAppBilling() {
        // The client reports purchase updates to this activity's onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a successful connection the owned purchases are queried. Otherwise the
                // response code goes into the event name, for example "payment_nok_3" for code 3.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    queryPurchasesAndConsume(false);
                }
                else {
                    Bundle bundle = new Bundle();
                    String event_name = "payment_nok_" + billingResult.getResponseCode();
                    mFirebaseAnalytics.logEvent(event_name, bundle);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is only logged as an event.
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("payment_disconnected", bundle);
            }
        });
    }

    /**
     * Sends the purchase acknowledge IF at least 1 purchase has been made
     * Goes to INITIAL SERVER REQUEST on success
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // The dialog is shown once for the whole list. An unverifiable purchase hides it and
            // the loop moves on to the next purchase.
            showNewPurchaseDialog();
            for (Purchase purchase : purchases) {
                if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Invalid purchase
                    hideNewPurchaseDialog();
                    continue;
                }
                // Set for every verified purchase, so with several purchases the last one wins.
                thePurchase = purchase;
                // Acknowledge the purchase only the first time it is seen
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    try {
                        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingresult -> {
                            if (billingresult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // Only the first product id of the purchase is sent on.
                                String theProductId = purchase.getProducts().get(0);
                                sendPurchaseRequest(theProductId);
                            }
                            else {
                                hideNewPurchaseDialog();
                            }
                        });
                    }
                    catch (Exception e) {
                        hideNewPurchaseDialog();
                    }
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel just closes the dialog, with no event logged.
            hideNewPurchaseDialog();
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d(TAG2, "onPurchasesUpdated ITEM_ALREADY_OWNED");
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("payment_itemalreadyowned", bundle);

            queryPurchasesAndConsume(false);
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
            Log.d(TAG2, "onPurchasesUpdated ERROR");
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("payment_error", bundle);
            hideNewPurchaseDialog();
        }
    }

    private boolean verifyValidSignature(String signedData, String signature) {
        // The signed JSON and its signature are checked against the public key held in string
        // resources.
        return Security.verifyPurchase(getString(R.string.in_app_billing_public_key), signedData, signature);
    }

    public void queryPurchasesAndConsume(Boolean eventFired) {
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                (billingResult, purchases) -> {
                    // Purchases are consumed only when the caller passes true and at least one
                    // in-app purchase exists, each one separately. A null Boolean would throw here
                    // on unboxing.
                    if (!purchases.isEmpty() && eventFired) {
                        for (Purchase purchase: purchases) {
                            consume(purchase.getPurchaseToken(), purchase.getDeveloperPayload());
                        }
                    }
                }
        );
    }

    private void consume(String token, String developerPayload) {
        ConsumeParams consumeParams= ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build();
        ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            // The purchase dialog closes whatever the outcome. Success shows a toast and failure
            // logs "payment_consume_error".
            hideNewPurchaseDialog();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Handle the success of the consume operation.
                Toast.makeText(this, "Purchase Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("payment_consume_error", bundle);
            }
        };

        mBillingClient.consumeAsync(consumeParams, listener);
    }

    protected abstract void sendInitialPaymentRequest(String theProductId, String payload);

    /**
     * Sends itemId to the server
     */
    public void sendPurchaseRequest(String theProductId) {

        // The processing dialog closes before the server request starts.
        hideNewPurchaseDialog();

        currentItemId = theProductId;

        // A fresh random payload is made for each purchase and kept in currentPayload so it can
        // later be passed to sendInAppBillingRequest for signing.
        String payload = PaymentUtils.generateRandomString();
        currentPayload = payload;
        sendInitialPaymentRequest(currentItemId, payload);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
