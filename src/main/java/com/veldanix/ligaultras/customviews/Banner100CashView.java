/*
 * Shows the cash offer banner with a live countdown, an info tooltip and an act-now button. A view
 * model built from the application's menu data model supplies the remaining time as a stream. The
 * view subscribes when attached to a window and unsubscribes when detached. A non-empty value
 * updates the timer text, and an empty value tells the listener the offer has run out.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.viewmodel.Banner100CashViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Banner100CashView extends RelativeLayout {

    @BindView(R.id.banner_100_cash_info)
    ImageView bannerInfoIv;
    @BindView(R.id.banner_100_cash_timer_tw)
    TextView bannerTimer;
    private Banner100CashListener banner100CashListener;
    /**
     * Created anew on each bind and unsubscribed on detach. It stays null until the view is first
     * attached.
     */
    private CompositeSubscription subscription;
    private Banner100CashViewModel viewModel;

    public Banner100CashView(Context context) {
        super(context);
        initView(context);
    }

    public Banner100CashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_100_cash_offer, this);
        ButterKnife.bind(view);
        initViewModel();
    }

    private void initViewModel() {
        // The application context must be a LigaUltrasApp, or this cast throws during
        // construction.
        LigaUltrasApp app = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new Banner100CashViewModel(app.getMenuDataModel());
    }

    public void setBanner100CashListener(Banner100CashListener banner100CashListener) {
        this.banner100CashListener = banner100CashListener;
    }

    @OnClick(R.id.banner_100_cash_open_button)
    public void onActNowButtonPressed() {
        if(this.banner100CashListener != null) {
            this.banner100CashListener.onActNowBtnPressed();
        }
    }

    @OnClick(R.id.banner_100_cash_info)
    public void onInfoButtonPressed() {
        // Each tap builds and shows a new tooltip, with the offer text on the first line and the
        // title on the second.
        createTooltip(bannerInfoIv, getContext().getString(R.string.banner_100_text), getContext().getString(R.string.banner_100_title)).show();
    }

    private SimpleTooltip createTooltip(View anchor, String text, String text2){
        View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_career, null, false);
        TextView message = tooltipView.findViewById(R.id.tooltip_text);
        message.setText(text);

        TextView secondLine = tooltipView.findViewById(R.id.tooltip_text_second_line);
        secondLine.setVisibility(VISIBLE);
        secondLine.setText(text2);

        float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
        return new SimpleTooltip.Builder(getContext())
                .anchorView(anchor)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .contentView(tooltipView, 0)
                .margin(0.0F)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach limits the countdown updates to the time the view is in a window.
        bind();
    }

    public void bind() {
        subscription = new CompositeSubscription();
        // The stream's work runs on an io thread, while the callback runs on the main thread
        // because it touches bannerTimer and the listener.
        subscription.add(viewModel.get100CashRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(remainingTime -> {
                    // An empty string is the finish signal. The timer text keeps its last value,
                    // and onTimeFinished fires once for each empty value received.
                    if(!remainingTime.isEmpty()) {
                        bannerTimer.setText(remainingTime);
                    } else {
                        if(banner100CashListener != null) banner100CashListener.onTimeFinished();
                    }
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing before super stops updates to a view that is leaving the window. This
        // relies on bind having run in onAttachedToWindow, because subscription is null until
        // then.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * onActNowBtnPressed follows a tap on the open button, and onTimeFinished follows an empty
     * remaining-time value.
     */
    public interface Banner100CashListener {
        void onActNowBtnPressed();
        void onTimeFinished();
    }
}
