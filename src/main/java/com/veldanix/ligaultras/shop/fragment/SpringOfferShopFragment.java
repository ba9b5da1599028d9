/*
 * Shows three special bundles (free, small, big) with their gold, cash, agent days and price,
 * filled from the AnniversaryShopViewModel's special-bundle stream, which is subscribed when the
 * view is created. onResume subscribes to purchase confirmations, and each confirmation shows a
 * toast and asks the view model to refresh the bundles. The three public press handlers share one
 * two-second debounce and mark their bundle as bought on screen right away. The free bundle is
 * requested through the view model, while the paid ones go through ShopActivity using item ids
 * from the last loaded bundle list.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.SpecialBundle;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.shop.viewmodel.AnniversaryShopViewModel;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SpringOfferShopFragment extends BaseFragment {

    /**
     * Overlays shown in place of a bundle's button once that bundle is bought or unavailable.
     */
    RelativeLayout freeBundlePurchased;
    RelativeLayout smallBundlePurchased;
    RelativeLayout bigBundlePurchased;

    RelativeLayout freeBundleButton;
    RelativeLayout smallBundleButton;
    RelativeLayout bigBundleButton;

    TextView freeBundleGold;
    TextView smallBundleGold;
    TextView bigBundleGold;

    TextView freeBundleCash;
    TextView smallBundleCash;
    TextView bigBundleCash;

    TextView freeBundleAgent;
    TextView smallBundleAgent;
    TextView bigBundleAgent;

    TextView smallBundlePrice;
    TextView bigBundlePrice;

    /**
     * Shown whenever at least one bundle is no longer available or has just been pressed.
     */
    TextView thankYouMessage;

    /**
     * Last loaded bundles; indexes 0, 1 and 2 are read as the free, small and big bundle.
     */
    private ArrayList<SpecialBundle> specialBundlesData;

    private CompositeSubscription subscription;
    private AnniversaryShopViewModel viewModel;

    /**
     * Shared by all three press handlers, so accepting a tap on one bundle blocks taps on every
     * bundle for 2000 ms.
     */
    private long mLastClickTime = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        Log.d("testache", "SpringOfferShopFragment ");
    }

    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        viewModel = new AnniversaryShopViewModel(app.getShopDataModel(), app.getUserDataModel());
        subscription = new CompositeSubscription();

        // Runs on every emission, so a refreshed list redraws all three rows; a null list leaves
        // the screen as it is.
        subscription.add(viewModel.getSpecialBundles().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(anniversarySpringResponse -> {
            specialBundlesData = anniversarySpringResponse.getSpecialBundles();
            Log.d("testache", "specialBundlesData " + specialBundlesData);
            if (specialBundlesData != null) {
                thankYouMessage.setVisibility(View.GONE);
                // The thank-you message shows if any one of the three bundles is unavailable, for
                // example when only the free one has been taken.
                if (!specialBundlesData.get(0).isAvailable() || !specialBundlesData.get(1).isAvailable() || !specialBundlesData.get(2).isAvailable()) {
                    thankYouMessage.setVisibility(View.VISIBLE);
                }

                // Concatenating with "" turns the numeric gold amount into text.
                freeBundleGold.setText("" + specialBundlesData.get(0).getGold());
                freeBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_free_gold_icon, 0);
                // NumberUtils.convertNumberToShortVersion produces the shortened form of the cash
                // amount.
                freeBundleCash.setText("" + NumberUtils.convertNumberToShortVersion(specialBundlesData.get(0).getCash()));
                freeBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_free_cash_icon, 0);
                freeBundleAgent.setText(specialBundlesData.get(0).getAgentDays() + " DAYS");
                freeBundleAgent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ach_popup_agent, 0);
                // Each row is first reset to not bought, then switched to bought when the bundle
                // is unavailable, which also hides its button.
                freeBundlePurchased.setVisibility(View.GONE);
                if (!specialBundlesData.get(0).isAvailable()) {
                    freeBundlePurchased.setVisibility(View.VISIBLE);
                    freeBundleButton.setVisibility(View.GONE);
                }

                smallBundleGold.setText("" + specialBundlesData.get(1).getGold());
                smallBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_small_gold_icon, 0);
                smallBundleCash.setText("" + NumberUtils.convertNumberToShortVersion(specialBundlesData.get(1).getCash()));
                smallBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_small_cash_icon, 0);
                smallBundleAgent.setText(specialBundlesData.get(1).getAgentDays() + " DAYS");
                smallBundleAgent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ach_popup_agent, 0);
                // Only the paid bundles show a price, with a euro sign appended.
                smallBundlePrice.setText(specialBundlesData.get(1).getPrice() + "€");
                smallBundlePurchased.setVisibility(View.GONE);
                if (!specialBundlesData.get(1).isAvailable()) {
                    smallBundlePurchased.setVisibility(View.VISIBLE);
                    smallBundleButton.setVisibility(View.GONE);
                }

                bigBundleGold.setText("" + specialBundlesData.get(2).getGold());
                bigBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_big_gold_icon, 0);
                bigBundleCash.setText("" + NumberUtils.convertNumberToShortVersion(specialBundlesData.get(2).getCash()));
                bigBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_big_cash_icon, 0);
                bigBundleAgent.setText(specialBundlesData.get(2).getAgentDays() + " DAYS");
                bigBundleAgent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ach_popup_agent, 0);
                bigBundlePrice.setText(specialBundlesData.get(2).getPrice() + "€");
                bigBundlePurchased.setVisibility(View.GONE);
                if (!specialBundlesData.get(2).isAvailable()) {
                    bigBundlePurchased.setVisibility(View.VISIBLE);
                    bigBundleButton.setVisibility(View.GONE);
                }
            }
        }));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_spring_offer;
    }

    @Override
    protected void setupViews(final View root) {

    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        // A confirmed purchase shows a toast and asks the view model to refresh the bundles, so
        // the rows can reflect the new availability.
        subscription.add(viewModel.getItemBoughtSubject().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bought -> {
                    Log.d("SpringOfferShopFragment", "Bundle successfully purchased");
                    Toast.makeText(getContext(), "Bundle successfully purchased", Toast.LENGTH_SHORT).show();
                    viewModel.updateSpecialBundles();
                }));
    }

    @Override
    public void onPause() {
        // Streams are dropped before the superclass pause so no callback updates views during or
        // after pausing.
        unbind();
        super.onPause();
    }

    @SuppressWarnings("ConstantConditions")
    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * Marks the free bundle as bought on screen before any response arrives.
     */
    public void onFreeBundlePurchaseButtonPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        viewModel.sendFreeSpecialBundleRequest();
        freeBundlePurchased.setVisibility(View.VISIBLE);
        freeBundleButton.setVisibility(View.GONE);
        thankYouMessage.setVisibility(View.VISIBLE);
        // The response subscription joins the current composite, so the next onPause drops it; its
        // handler only logs.
        subscription.add(viewModel.getFreeSpecialBundleResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(freeSpecialBundleResponse -> {
                    Log.d("SpringOfferShopFragment", "special_bundle_free_button");
                }));
    }

    public void onSmallBundlePurchaseButtonPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        smallBundlePurchased.setVisibility(View.VISIBLE);
        smallBundleButton.setVisibility(View.GONE);
        thankYouMessage.setVisibility(View.VISIBLE);
        // The item id comes from index 1 of the last loaded list; any exception, such as the list
        // not being loaded yet, is logged and not rethrown.
        if (getActivity() != null) {
            try {
                ((ShopActivity) getActivity()).sendPurchaseRequest(specialBundlesData.get(1).getItemId());
            } catch (Exception e) {
                Log.d("SpringOfferShopFragment", "special_bundle_small_button error " + e.getMessage());
            }
        }
    }

    public void onBigBundlePurchaseButtonPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        bigBundlePurchased.setVisibility(View.VISIBLE);
        bigBundleButton.setVisibility(View.GONE);
        thankYouMessage.setVisibility(View.VISIBLE);

        // Same flow as the small bundle, using index 2 for the big bundle's item id.
        if (getActivity() != null) {
            try {
                ((ShopActivity) getActivity()).sendPurchaseRequest(specialBundlesData.get(2).getItemId());
            } catch (Exception e) {
                Log.d("SpringOfferShopFragment", "special_bundle_big_button error " + e.getMessage());
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return "SpringOfferShopFragment";
    }
}
