/*
 * Shows the cash offer banner: a countdown text, an info icon and an action button. Building the
 * view inflates and binds its layout, then creates the nested Banner200CashViewModel of
 * Banner2xSkillViewModel from the application's menu data model. While attached, the view
 * subscribes to the cash remaining-time stream. Non-empty strings update the timer, an empty
 * string tells the listener the offer ended, and errors are swallowed. Detaching cancels the
 * subscription. The binding class routes clicks on the icon and the button to the two handler
 * methods here.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.viewmodel.Banner2xSkillViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Banner200CashView extends RelativeLayout {
    /**
     * Package-private so the binding class can assign it; used as the anchor of the info tooltip.
     */
    ImageView bannerInfoIv;
    /**
     * Receives every non-empty remaining-time string.
     */
    TextView bannerTimer;
    private Banner2xSkillViewModel.Banner200CashViewModel viewModel;
    /**
     * A new instance is created on each bind(), so every attach starts empty.
     */
    private CompositeSubscription subscription;
    /**
     * Optional; every call site checks it for null.
     */
    private Banner200CashListener banner200CashListener;

    public Banner200CashView(Context context) {
        super(context);
        initView(context);
    }

    public Banner200CashView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as the root, the layout is attached here and this view is returned, so
        // ButterKnife binds this object's fields.
        View view = inflater.inflate(R.layout.view_200_cash_offer, this);
        ButterKnife.bind(view);

        // Called after binding; bind() later needs both the bound timer and this view model.
        initViewModel();
    }

    private void initViewModel() {
        // Precondition: the application object must be a LigaUltrasApp, or the cast throws
        // ClassCastException.
        LigaUltrasApp app = (LigaUltrasApp)getContext().getApplicationContext();
        viewModel = new Banner2xSkillViewModel.Banner200CashViewModel(app.getMenuDataModel());
    }

    public void setBanner200CashListener(Banner200CashListener listener) {
        banner200CashListener = listener;
    }

    /**
     * A press with no listener set has no effect.
     */
    public void onActNowButtonPressed() {
        if(banner200CashListener != null) {
            banner200CashListener.onActNowBtnPressed();
        }
    }

    public void onInfoButtonPressed() {
        // A new tooltip is built for each press, with the body text on the first line and the
        // title on the second.
        createTooltip(bannerInfoIv, getContext().getString(R.string.banner_200_text), getContext().getString(R.string.banner_200_title)).show();
    }

    private SimpleTooltip createTooltip(View anchorView, String text, String text2) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup parent = null;

        // Inflated without a parent and left unattached, because the tooltip hosts this content
        // view.
        View contentTooltip = inflater.inflate(R.layout.tooltip_career, parent, false);
        TextView textView = (TextView)contentTooltip.findViewById(R.id.tooltip_text);
        textView.setText(text);

        TextView textView2 = (TextView)contentTooltip.findViewById(R.id.tooltip_text_second_line);
        // Forces the second line visible so the title shows under the body.
        textView2.setVisibility(VISIBLE);
        textView2.setText(text2);

        // getDimension gives the arrow size in pixels for the current screen density.
        float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);

        // Placed above the anchor with zero margin; taps inside keep it open, and a tap outside
        // closes it.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(anchorView)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .contentView(contentTooltip, 0)
                .margin(0.0F)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();

        return tooltip;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach limits timer updates to the time the
        // view is on screen.
        bind();
    }

    public void bind() {
        subscription = new CompositeSubscription();
        // Work starts on the io scheduler, and results arrive on the main thread for setText. The
        // empty error handler ends the stream quietly, leaving the timer at its last text.
        subscription.add(viewModel.get200CashRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(timeStr -> {
                    // Example: "01:30:00" is shown; "" marks the end of the offer, so the text is
                    // not changed and onTimeFinished is called.
                    if (!timeStr.isEmpty()) {
                        bannerTimer.setText(timeStr);
                    }
                    else if (banner200CashListener != null) {
                        banner200CashListener.onTimeFinished();
                    }
                }, throwable -> { })
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes before the superclass detach so no update reaches a detached view.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        // Expects bind() to have set subscription, which happens in onAttachedToWindow before any
        // detach.
        subscription.unsubscribe();
    }

    /**
     * onActNowBtnPressed is raised by the open button; onTimeFinished is raised by an empty time
     * string.
     */
    public interface Banner200CashListener {
        void onActNowBtnPressed();
        void onTimeFinished();
    }
}
