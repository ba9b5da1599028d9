/*
 * Shows a countdown banner with an info icon and a buy button. The timer text comes from a
 * BannerBlackFridayViewModel built on the application's menu data model. The constructors inflate
 * the layout into this view, bind its widgets and click handlers, then create the view model.
 * Attaching to a window subscribes to the remaining-time stream, and detaching unsubscribes. Each
 * emitted value either updates the timer label or, when it marks the end, calls the listener's
 * onTimeFinished.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.viewmodel.BannerBlackFridayViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerBlackFridayView extends RelativeLayout {

    /**
     * Timer label, assigned by the view binding during ButterKnife.bind; it is null before binding
     * and after unbinding.
     */
    TextView bannerBlackFridayTimerTw;

    /**
     * Info icon; it both receives the click that opens the tooltip and anchors that tooltip.
     */
    ImageView bannerBlackFridayIw;

    /**
     * Callbacks the host supplies; each call site skips them while no listener is set.
     */
    public interface BannerBlackFridayListener {
        void onBuyPressed();

        void onTimeFinished();
    }

    /**
     * May stay null; every use checks it first.
     */
    private BannerBlackFridayListener bannerBlackFridayListener;

    /**
     * Created in the constructor path, so it exists before the first onAttachedToWindow runs bind.
     */
    private BannerBlackFridayViewModel viewModel;
    /**
     * A fresh instance is made on each bind, because in RxJava 1 an unsubscribed
     * CompositeSubscription immediately cancels anything added to it later.
     */
    private CompositeSubscription subscription;

    public BannerBlackFridayView(Context context) {
        super(context);
        initView(context);
    }

    public BannerBlackFridayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as root attaches the layout's children here and returns this view, so the
        // bind below treats this view as both target and source for its fields and click handlers.
        final View view = layoutInflater.inflate(R.layout.view_blackfriday_banner, this);
        ButterKnife.bind(view);

        // Runs after binding; the view model needs only the application, not the widgets.
        initViewModel();
    }

    private void initViewModel() {
        // The cast means this view can be built only where the application object is a
        // LigaUltrasApp; any other application class throws ClassCastException here.
        LigaUltrasApp app = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new BannerBlackFridayViewModel(app.getMenuDataModel());

    }

    public void setBannerBlackFridayListener(BannerBlackFridayListener bannerBlackFridayListener) {
        this.bannerBlackFridayListener = bannerBlackFridayListener;
    }

    /**
     * Buy-button handler wired by the view binding; it forwards to onBuyPressed and does nothing
     * without a listener.
     */
    public void onTrainButtonPressed() {
        if (bannerBlackFridayListener != null) {
            bannerBlackFridayListener.onBuyPressed();
        }
    }

    /**
     * Builds a new tooltip on every click, anchored on the info icon, with the offer title as the
     * first line and the challenge text as the second.
     */
    public void onInfoButtonPressed() {
        final SimpleTooltip tooltip = createTooltip(bannerBlackFridayIw, getContext().getString(R.string.offer_blackFriday), getContext().getString(R.string.banner_100_2x_challenge_text));
        tooltip.show();
    }

    /**
     * Inflates the shared career tooltip layout with no parent, fills both text views, and returns
     * a built tooltip that is not yet shown.
     */
    private SimpleTooltip createTooltip(View anchor, String firstLine, String secondLine){
        final View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_career, null, false);
        TextView titleTv = (TextView)tooltipView.findViewById(R.id.tooltip_text);
        titleTv.setText(firstLine);

        final TextView secondLineTV = (TextView)tooltipView.findViewById(R.id.tooltip_text_second_line);
        // Forced visible so the second line shows whatever visibility the layout gives it.
        secondLineTV.setVisibility(VISIBLE);
        secondLineTV.setText(secondLine);
        final float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        final float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
        // The bubble sits above the anchor with a black arrow sized from dimension resources and
        // no margin; touches inside keep it open, touches outside close it.
        return new SimpleTooltip.Builder(getContext())
                .anchorView(anchor)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .contentView(tooltipView, 0)
                .margin(0f)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
    }


    /**
     * Subscribing on attach rather than in the constructor limits timer updates to the time the
     * view is in a window; each re-attach subscribes again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    public void bind() {
        subscription = new CompositeSubscription();
        // The stream is subscribed on an io scheduler thread, and observeOn moves delivery to the
        // main thread, which setText and the listener callbacks run on.
        subscription.add(
                viewModel.getBlackFridayTimeSecRemainingTime()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((time) -> {
                            // End test: for the emissions "00:00:03", "00:00:02", "00:00:01", the
                            // first two are shown and the third calls onTimeFinished instead of
                            // being displayed; an empty string ends the countdown the same way.
                            if (time.isEmpty() || time.equals("00:00:01")) {
                                if (bannerBlackFridayListener != null) {
                                    bannerBlackFridayListener.onTimeFinished();
                                }
                            } else {
                                // Any other value is shown verbatim, so the label shows whatever
                                // format the view model emits.
                                bannerBlackFridayTimerTw.setText(time);
                            }
                        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes before the superclass detach, so no timer value reaches setText or the
        // listener after the view leaves the window.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        // Cancels the timer subscription held by the current CompositeSubscription; it relies on
        // bind having run, which onAttachedToWindow does before any detach.
        subscription.unsubscribe();
    }

}
