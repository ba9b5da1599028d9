/*
 * Shows three special offer bundles (free, small and big, at list positions 0, 1 and 2) and sends
 * a purchase of one of them to the hosting ShopActivity. Helper.isWinterOffer() chooses both the
 * layout and how the bundle data is drawn, so the two must agree: false selects the spring layout,
 * true the anniversary layout, which adds agent days and a thank-you message. onViewCreated builds
 * the view model and subscribes to the bundle list. onResume subscribes to purchase confirmations,
 * which show a toast and ask the view model to update the bundles. Each purchase button hides
 * itself, shows the purchased marker and the thank-you text, then sends that bundle's item id.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.SpecialBundle;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.shop.viewmodel.AnniversaryShopViewModel;
import com.veldanix.ligaultras.utils.Helper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AnniversaryShopFragment extends BaseFragment {

    @Override
    public String getFragmentTag() {
        return "AnniversaryShopFragment";
    }

    private AnniversaryShopViewModel viewModel;

    /**
     * The view fields are assigned by the view binding class, which is why they are not private.
     */
    TextView bigBundleGold;
    TextView bigBundleCash;
    TextView bigBundleAgent;
    TextView bigBundlePrice;

    /**
     * A buy button is hidden once its bundle is unavailable or has just been tapped, and its
     * matching purchased marker is shown instead.
     */
    RelativeLayout bigBundleButton;

    RelativeLayout bigBundlePurchased;

    RelativeLayout smallBundlePurchased;

    TextView smallBundleGold;
    TextView smallBundleCash;
    TextView smallBundleAgent;
    TextView smallBundlePrice;

    RelativeLayout smallBundleButton;

    RelativeLayout freeBundlePurchased;

    TextView freeBundleGold;
    TextView freeBundleCash;
    TextView freeBundleAgent;
    TextView freeBundlePrice;

    RelativeLayout freeBundleButton;

    /**
     * Hidden in the spring branch; in the anniversary branch it is shown when any bundle is
     * unavailable, and it is also shown by every purchase tap.
     */
    TextView thankYouMessage;

    /**
     * The root container; the spring branch replaces its background with the spring image.
     */
    RelativeLayout background;

    LinearLayout small_background;
    LinearLayout big_background;
    LinearLayout free_background;



    private CompositeSubscription subscription;

    /**
     * The latest bundle list from the server response. It is null until the first emission, and
     * the purchase handlers read items 0 to 2 from it.
     */
    private ArrayList<SpecialBundle> specialBundlesData;
    /**
     * Written only by setViewLayout.
     */
    private View mainView;

    /**
     * Shared by all three purchase buttons, so a tap on any one of them blocks taps on the others
     * for two seconds as well.
     */
    private long mLastClickTime = 0;
    
    @Override
    protected int getLayoutResId() {
        // Must agree with the branch in the bundle subscriber, which reads the same flag to decide
        // which views to fill.
        if (!Helper.isWinterOffer())
        {
            return R.layout.fragment_shop_spring_offer;
        }
        else {
            return R.layout.fragment_shop_anniversary;
        }
    }


    /**
     * The view model and the bundle subscription start here, before onResume binds the purchase
     * confirmations.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
    }

    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        viewModel = new AnniversaryShopViewModel(app.getShopDataModel(), app.getUserDataModel());

        subscription = new CompositeSubscription();

        // Loaded on the io scheduler and delivered on the main thread, because the handler writes
        // to views.
        subscription.add(viewModel.getSpecialBundles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopSpecialBundlesResponse -> {
                    specialBundlesData = shopSpecialBundlesResponse.getSpecialBundles();
                    // A null list leaves every view as laid out. A non-null list must hold at
                    // least three entries, in free, small, big order.
                    if (specialBundlesData != null) {

                        // The spring branch fills only gold, cash and price, and keeps the
                        // thank-you message hidden whatever has been bought.
                        if(!Helper.isWinterOffer())
                        {
                            background.setBackgroundResource(R.drawable.spring_offer_bck);
                            thankYouMessage.setVisibility(View.GONE);

                            //free bundle
                            freeBundleGold.setText("" + specialBundlesData.get(0).getGold());
                            // The icon goes in the right-hand compound drawable slot; the zeros
                            // leave the other three sides empty.
                            freeBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_free_gold_icon, 0);
                            // Cash uses this class's short format, so 250000 shows as "250K".
                            freeBundleCash.setText("" + convertNumberToShortVersion(specialBundlesData.get(0).getCash()));
                            freeBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_free_cash_icon, 0);

                            freeBundlePrice.setText(specialBundlesData.get(0).getPrice() + "€");
                            // The marker is reset to hidden first, then shown for an unavailable
                            // bundle, whose buy button is hidden in the same step.
                            freeBundlePurchased.setVisibility(View.GONE);
                            if(specialBundlesData.get(0).isAvailable() == false){
                                freeBundlePurchased.setVisibility(View.VISIBLE);
                                freeBundleButton.setVisibility(View.GONE);

                            }

                            //small bundle
                            smallBundleGold.setText("" + specialBundlesData.get(1).getGold());
                            smallBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_small_gold_icon, 0);
                            smallBundleCash.setText("" + convertNumberToShortVersion(specialBundlesData.get(1).getCash()));
                            smallBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_small_cash_icon, 0);

                            smallBundlePrice.setText(specialBundlesData.get(1).getPrice() + "€");
                            smallBundlePurchased.setVisibility(View.GONE);
                            if(specialBundlesData.get(1).isAvailable() == false){
                                smallBundlePurchased.setVisibility(View.VISIBLE);
                                smallBundleButton.setVisibility(View.GONE);
                            }


                            //big bundle
                            bigBundleGold.setText("" + specialBundlesData.get(2).getGold());
                            bigBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_big_gold_icon, 0);
                            bigBundleCash.setText("" + convertNumberToShortVersion(specialBundlesData.get(2).getCash()));
                            bigBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_big_cash_icon, 0);

                            bigBundlePrice.setText(specialBundlesData.get(2).getPrice() + "€");
                            bigBundlePurchased.setVisibility(View.GONE);
                            if(specialBundlesData.get(2).isAvailable() == false){
                                bigBundlePurchased.setVisibility(View.VISIBLE);
                                bigBundleButton.setVisibility(View.GONE);
                            }
                        }
                        else {
                            thankYouMessage.setVisibility(View.GONE);
                            // In the anniversary layout, the thank-you message appears as soon as
                            // any one of the three bundles is no longer available.
                            if(specialBundlesData.get(0).isAvailable() == false || specialBundlesData.get(1).isAvailable() == false || specialBundlesData.get(2).isAvailable() == false){
                                thankYouMessage.setVisibility(View.VISIBLE);
                            }

                            //free bundle
                            freeBundleGold.setText("" + specialBundlesData.get(0).getGold());
                            freeBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_free_gold_icon, 0);
                            freeBundleCash.setText("" + convertNumberToShortVersion(specialBundlesData.get(0).getCash()));
                            freeBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_free_cash_icon, 0);
                            // Agent days get a fixed English suffix, e.g. 7 shows as "7 DAYS".
                            freeBundleAgent.setText(specialBundlesData.get(0).getAgentDays() + " DAYS");
                            freeBundleAgent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ach_popup_agent, 0);

                            freeBundlePrice.setText(specialBundlesData.get(0).getPrice() + "€");
                            freeBundlePurchased.setVisibility(View.GONE);
                            if(specialBundlesData.get(0).isAvailable() == false){
                                freeBundlePurchased.setVisibility(View.VISIBLE);
                                freeBundleButton.setVisibility(View.GONE);

                            }

                            //small bundle
                            smallBundleGold.setText("" + specialBundlesData.get(1).getGold());
                            smallBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_small_gold_icon, 0);
                            smallBundleCash.setText("" + convertNumberToShortVersion(specialBundlesData.get(1).getCash()));
                            smallBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_small_cash_icon, 0);
                            smallBundleAgent.setText(specialBundlesData.get(1).getAgentDays() + " DAYS");
                            smallBundleAgent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ach_popup_agent, 0);

                            smallBundlePrice.setText(specialBundlesData.get(1).getPrice() + "€");
                            smallBundlePurchased.setVisibility(View.GONE);
                            if(specialBundlesData.get(1).isAvailable() == false){
                                smallBundlePurchased.setVisibility(View.VISIBLE);
                                smallBundleButton.setVisibility(View.GONE);
                            }


                            //big bundle
                            bigBundleGold.setText("" + specialBundlesData.get(2).getGold());
                            bigBundleGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_big_gold_icon, 0);
                            bigBundleCash.setText("" + convertNumberToShortVersion(specialBundlesData.get(2).getCash()));
                            bigBundleCash.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.anniversary_big_cash_icon, 0);
                            bigBundleAgent.setText(specialBundlesData.get(2).getAgentDays() + " DAYS");
                            bigBundleAgent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ach_popup_agent, 0);

                            bigBundlePrice.setText(specialBundlesData.get(2).getPrice() + "€");
                            bigBundlePurchased.setVisibility(View.GONE);
                            if(specialBundlesData.get(2).isAvailable() == false){
                                bigBundlePurchased.setVisibility(View.VISIBLE);
                                bigBundleButton.setVisibility(View.GONE);
                            }
                        }

                    }

                }));

    }

    /**
     * Shortens an amount for display. Zero and negative values give "0"; below 10000 the full
     * digits; below one million the whole thousands with "K"; up to nine digits the leading digits
     * with "M". Examples: 9999 gives "9999", 12345 gives "12K", 2500000 gives "2M", 45600000 gives
     * "45M", 123456789 gives "123M".
     */
    public static String convertNumberToShortVersion(final long amount) {
        if (amount <= 0) {
            return "0";
        }

        String fullAmount = Long.toString(amount);
        if (amount < 10000) {
            return fullAmount;
        }

        if (amount < 1000000) {
            // Integer division truncates, so 999999 / 1000 is 999 and shows as "999K".
            return amount / 1000 + "K";
        }

        if (amount < 10000000) {
            // In these three branches the amount has seven, eight or nine digits, so taking the
            // first one, two or three characters gives the whole millions, truncated.
            return fullAmount.substring(0, 1) + "M";
        }

        if (amount < 100000000) {
            return fullAmount.substring(0, 2) + "M";
        }

        if (amount < 1000000000) {
            return fullAmount.substring(0, 3) + "M";
        }

        // From one billion upward, the full digits are returned with no suffix.
        return fullAmount;
    }

    /**
     * Inflates a layout with no parent and makes it the only child of the fragment's root view,
     * which must be a ViewGroup. The inflated view is kept in mainView.
     */
    private void setViewLayout(final int newLayoutResourceId) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainView = inflater.inflate(newLayoutResourceId, null);

        ViewGroup viewGroup = (ViewGroup) getView();
        viewGroup.removeAllViews();
        viewGroup.addView(mainView);
    }


    @Override
    protected void setupViews(final View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
    }

    private void bind() {
        // A new container is needed on each resume, because one unsubscribed in onPause cannot
        // take further subscriptions.
        subscription = new CompositeSubscription();
        subscription.add(viewModel.getItemBoughtSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isBought -> {
                    Log.d("AnniversaryShopFragment", "Bundle successfully purchased");
                    Toast.makeText(getContext(), "Bundle successfully purchased", Toast.LENGTH_SHORT).show();
                    viewModel.updateSpecialBundles();
                }));

    }

    @Override
    public void onPause() {
        unbind();
        super.onPause();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    public void onFreeBundlePurchaseButtonPressed() {
        // The same two-second guard as the other two handlers, using the shared tap time.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The purchased state is shown before the request is sent, without waiting for a
        // confirmation.
        freeBundlePurchased.setVisibility(View.VISIBLE);
        freeBundleButton.setVisibility(View.GONE);
        thankYouMessage.setVisibility(View.VISIBLE);

        if (getActivity() != null) {
            // Any exception, for example from reading the list before it has loaded, is only
            // logged; the views stay in the purchased state.
            try {
                ((ShopActivity) getActivity()).sendPurchaseRequest(specialBundlesData.get(0).getItemId());
            } catch (Exception ex){
                Log.d("AnniversaryShopFragment", "special_bundle_small_button error " + ex.getMessage());
            }
        }
    }


    public void onSmallBundlePurchaseButtonPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // As with the free bundle, the purchased state and thank-you text appear before the
        // request for item 1 goes out.
        smallBundlePurchased.setVisibility(View.VISIBLE);
        smallBundleButton.setVisibility(View.GONE);
        thankYouMessage.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            try {
                ((ShopActivity) getActivity()).sendPurchaseRequest(specialBundlesData.get(1).getItemId());
            } catch (Exception ex){
                Log.d("AnniversaryShopFragment", "special_bundle_small_button error " + ex.getMessage());
            }
        }
    }


    public void onBigBundlePurchaseButtonPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The purchased state and thank-you text appear before the request for item 2 is sent.
        bigBundlePurchased.setVisibility(View.VISIBLE);
        bigBundleButton.setVisibility(View.GONE);
        thankYouMessage.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            try {
                ((ShopActivity) getActivity()).sendPurchaseRequest(specialBundlesData.get(2).getItemId());
            } catch (Exception ex){
                Log.d("AnniversaryShopFragment", "special_bundle_big_button error " + ex.getMessage());
            }
        }
    }

}
