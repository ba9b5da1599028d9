/*
 * Shows the agent contract offer in the shop and passes a purchase of it to the hosting
 * ShopActivity. A view model built from the app's user and shop data models supplies three
 * streams: whether an agent offer exists, the special item, and the remaining agent days. While
 * the fragment is resumed, bind() subscribes to these streams and writes the price, bonuses and
 * days into the bound text views; unbind() drops the subscriptions on pause. The purchase button
 * sends the item id kept from the latest special item.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.shop.viewmodel.AgentContractViewModel;
import com.veldanix.ligaultras.utils.NumberUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AgentContractFragment extends BaseFragment {

    @Override
    public String getFragmentTag() {
        return "AgentContractFragment";
    }

    /**
     * Created in onViewCreated, which runs before onResume, so bind() can use it.
     */
    private AgentContractViewModel viewModel;

    /**
     * Assigned and cleared by AgentContractFragment_ViewBinding, which is why these fields are not
     * private.
     */
    TextView goldBonusTw;
    TextView cashBonusTw;
    TextView priceTw;
    TextView daysLeftTw;
    TextView agentOfferRemainingTimeTw;
    TextView days30Tw;


    /**
     * Replaced on every bind() and unsubscribed on every unbind().
     */
    private CompositeSubscription subscription;

    /**
     * Reset when the view is created, then overwritten each time the combined item stream emits;
     * onPurchaseButtonPressed sends whatever value it holds at the time of the tap.
     */
    private String agentContractItemId;
    /**
     * The elapsedRealtime value of the last accepted purchase tap, used by the two-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_agentcontract;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        agentContractItemId = "";
        initViewModel();
    }

    private void initViewModel() {
        final LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        viewModel = new AgentContractViewModel(app.getUserDataModel(), app.getShopDataModel());
    }

    @Override
    protected void setupViews(final View view) {
        // Set the translated text
        days30Tw.setText("30 " + getString(R.string.days));
    }



    public void onPurchaseButtonPressed() {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The cast requires the host to be a ShopActivity; the null check skips taps that arrive
        // after the fragment is detached.
        if (getActivity() != null) {
            ((ShopActivity)getActivity()).sendPurchaseRequest(agentContractItemId);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        bind();
    }

    private void bind() {
        // A fresh container is needed on each resume, because a CompositeSubscription that was
        // unsubscribed in onPause immediately unsubscribes anything added to it later.
        subscription = new CompositeSubscription();

        // combineLatest emits once both streams have produced a value, and again whenever either
        // one changes. The combiner does all the view updates and returns null, so the subscriber
        // below has nothing left to do.
        subscription.add(Observable.combineLatest(
                viewModel.hasAgentOffer(),
                viewModel.getSpecialItem(),
                new Func2<Boolean, SpecialItem, Object>() {
                    @Override
                    public Object call(Boolean isRenewal, SpecialItem specialItem) {
                        agentContractItemId = specialItem.getItemId();

                        String priceDisplay = specialItem.getItemPrice() + "€";
                        // If an agent offer already exists, the price goes on a second line under
                        // the renew label, e.g. the renew text, a line break, then "4.99€".
                        // Otherwise only "4.99€" is shown.
                        if (isRenewal == true) {
                            String renewalDisplay = getString(R.string.renew_big);
                            priceTw.setText(renewalDisplay + "\n" + priceDisplay);
                        }
                        else {
                            priceTw.setText(priceDisplay);
                        }

                        // A null or non-positive gold bonus hides the view rather than showing
                        // "+0". A positive one is shown as "+" followed by NumberUtils' short form
                        // of the amount.
                        if (specialItem.getGoldBonusAmount() != null && specialItem.getGoldBonusAmount().intValue() > 0) {
                            goldBonusTw.setVisibility(View.VISIBLE);
                            String displayGoldAmount = "+" + NumberUtils.convertNumberToShortVersion(specialItem.getGoldBonusAmount().intValue());
                            goldBonusTw.setText(displayGoldAmount);
                        }
                        else {
                            goldBonusTw.setVisibility(View.GONE);
                        }

                        // Cash bonus follows the same rule as gold: it is hidden unless the amount
                        // is present and above zero.
                        if (specialItem.getCashBonusAmount() != null && specialItem.getCashBonusAmount().intValue() > 0) {
                            cashBonusTw.setVisibility(View.VISIBLE);
                            String displayCashAmount = "+" + NumberUtils.convertNumberToShortVersion(specialItem.getCashBonusAmount().intValue());
                            cashBonusTw.setText(displayCashAmount);
                        }
                        else {
                            cashBonusTw.setVisibility(View.GONE);
                        }

                        return null;
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // nothing
                    }
                }));


        // Days are fetched on the io scheduler and delivered on the main thread, because the
        // callback writes to a view.
        subscription.add(viewModel.getAgentOfferRemainingDays()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long remainingDays) {
                        daysLeftTw.setVisibility(View.VISIBLE);
                        // Only counts above 1 use the plural label: 5 gives "5 " plus
                        // days_left_big, while 1 or 0 use day_left_big.
                        if (remainingDays > 1) {
                            daysLeftTw.setText(remainingDays + " " + getString(R.string.days_left_big));
                        }
                        else {
                            daysLeftTw.setText(remainingDays + " " + getString(R.string.day_left_big));
                        }
                    }
                })
        );

    }

    @Override
    public void onPause() {
        unbind();
        super.onPause();
    }

    /**
     * Relies on bind() having set subscription in onResume, which the lifecycle runs before
     * onPause.
     */
    private void unbind() {
        subscription.unsubscribe();
    }
}
