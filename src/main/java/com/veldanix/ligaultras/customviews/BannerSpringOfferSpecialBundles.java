/*
 * Shows a spring-offer banner with a countdown and an act-now button, and passes the button press
 * and the end of the countdown to a listener, if one is set. Building the view inflates its layout
 * into itself, binds the timer and button through ButterKnife, and creates a view model from the
 * application's menu data model. While the view is attached to a window it listens to the view
 * model's remaining-time stream. A non-empty value becomes the timer text, and an empty one calls
 * onTimeFinished.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.viewmodel.BannerSpringOfferViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerSpringOfferSpecialBundles extends RelativeLayout {

    public interface BannerSpringOfferSpecialBundlesListener {
        void onActNowBtnPressed();
        void onTimeFinished();
    }
    /**
     * Package-private so the binding class in this package can assign it.
     */
    TextView banner_spring_offer_timer;
    /**
     * Optional; each use checks it for null.
     */
    private BannerSpringOfferSpecialBundlesListener bannerSpringOfferSpecialBundlesListener;

    /**
     * This constructor, like the two-argument constructor, inflates the layout and creates
     * the view model.
     */
    public BannerSpringOfferSpecialBundles(Context context) {
        super(context);
        initView(context);
    }

    public BannerSpringOfferSpecialBundles(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With this as root the layout is attached and this view returned, so the bind call fills
        // this banner's timer field and button handler.
        View view = LayoutInflater.from(context).inflate(R.layout.view_spring_offer_special_bundles_banner, this);
        ButterKnife.bind(view);
        initViewModel();
    }

    private BannerSpringOfferViewModel viewModel;
    private CompositeSubscription subscription;

    private void initViewModel() {
        LigaUltrasApp application = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new BannerSpringOfferViewModel(application.getMenuDataModel());
    }

    public void setBannerSpringOfferSpecialBundlesListener(BannerSpringOfferSpecialBundlesListener bannerSpringOfferSpecialBundlesListener) {
        this.bannerSpringOfferSpecialBundlesListener = bannerSpringOfferSpecialBundlesListener;
    }

    public void onActNowButtonPressed() {
        if (bannerSpringOfferSpecialBundlesListener != null)
            bannerSpringOfferSpecialBundlesListener.onActNowBtnPressed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    public void bind() {
        // Created anew on each attach, since an unsubscribed RxJava 1 CompositeSubscription would
        // unsubscribe anything added to it.
        subscription = new CompositeSubscription();
        // Subscription work happens on the io scheduler and delivery on the main thread, so the
        // timer text and the listener are touched on the UI thread.
        subscription.add(viewModel.getSpringOfferRemainingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeLeft -> {
                    // an empty value means the countdown has run out
                    if (!timeLeft.isEmpty())
                        banner_spring_offer_timer.setText(timeLeft);
                    else
                        if (bannerSpringOfferSpecialBundlesListener != null)
                            bannerSpringOfferSpecialBundlesListener.onTimeFinished();
                })
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes before detaching so no later update reaches the view.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

}
