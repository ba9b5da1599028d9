/*
 * Shows the double-skill training offer: a countdown text, an info icon and a train button. Unlike
 * the other banners, its view model is built from the application's user data model. While
 * attached, the view subscribes to the training offer's remaining-time stream. Each non-empty
 * string updates the countdown, and an empty one signals the listener that the offer is over.
 * Detaching cancels the subscription. The info handler opens a two-line tooltip above the icon,
 * and the train handler forwards to the listener.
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

public class Banner2xSkillView extends RelativeLayout {
    /**
     * Receives every non-empty remaining-time string from the subscription.
     */
    TextView banner2xSkillTimerTw;
    /**
     * Used as the anchor for the info tooltip.
     */
    ImageView banner2xSkillIw;
    private Banner2xSkillViewModel viewModel;
    /**
     * A new instance is created on every bind(), so a re-attach starts with no old subscriptions.
     */
    private CompositeSubscription subscription;
    /**
     * Optional; each call site checks it for null before calling it.
     */
    private Banner2xSkillListener banner2xSkillListener;

    public Banner2xSkillView(Context context) {
        super(context);
        initView(context);
    }

    public Banner2xSkillView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so the bind call below targets this object.
        View view = inflater.inflate(R.layout.view_2xskill_banner, this);
        ButterKnife.bind(view);

        // Runs after binding, because bind() later needs both the bound countdown text and the
        // view model.
        initViewModel();
    }

    private void initViewModel() {
        // Precondition: the application object must be a LigaUltrasApp, or this cast throws
        // ClassCastException.
        LigaUltrasApp app = (LigaUltrasApp)getContext().getApplicationContext();
        // Built from the user data model, whereas the gold and cash banners use the menu data
        // model.
        viewModel = new Banner2xSkillViewModel(app.getUserDataModel());
    }

    public void setBanner2xskillListener(Banner2xSkillListener listener) {
        banner2xSkillListener = listener;
    }

    /**
     * A press with no listener set does nothing.
     */
    public void onTrainButtonPressed() {
        if(banner2xSkillListener != null) {
            banner2xSkillListener.onTrainPressed();
        }
    }

    public void onInfoButtonPressed() {
        // Builds a new tooltip on each press, with the offer text on the first line and the level
        // text on the second.
        createTooltip(banner2xSkillIw, getContext().getString(R.string.offer_2xskill), getContext().getString(R.string.grow_lvl)).show();
    }

    private SimpleTooltip createTooltip(View anchorView, String text, String text2) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup parent = null;

        // Inflated with no parent and left unattached, because SimpleTooltip hosts the content
        // view itself.
        View contentTooltip = inflater.inflate(R.layout.tooltip_career, parent, false);
        TextView textView = (TextView)contentTooltip.findViewById(R.id.tooltip_text);
        textView.setText(text);

        TextView textView2 = (TextView)contentTooltip.findViewById(R.id.tooltip_text_second_line);
        // The second line is made visible explicitly so both lines show.
        textView2.setVisibility(VISIBLE);
        textView2.setText(text2);

        // getDimension returns pixel values already scaled for the screen density.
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
        // Subscribing on attach, matched by unsubscribing on detach, limits timer updates to the
        // time the view is attached.
        bind();
    }

    public void bind() {
        subscription = new CompositeSubscription();
        // Starts on the io scheduler and delivers on the main thread, as setText requires; the
        // order of subscribeOn and observeOn here gives the same threads as in the other banners.
        subscription.add(viewModel.getTrainingOfferRemainingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeStr -> {
                    // Example: "02:15:00" is shown; "" marks the end of the training offer, so the
                    // text is left unchanged and onTimeFinished is called.
                    if (!timeStr.isEmpty()) {
                        banner2xSkillTimerTw.setText(timeStr);
                    }
                    else if (banner2xSkillListener != null) {
                        banner2xSkillListener.onTimeFinished();
                    }
                })
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes before the superclass detach so no update reaches a detached view.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        // Expects subscription to have been set by bind(), which onAttachedToWindow does before
        // any detach.
        subscription.unsubscribe();
    }

    /**
     * onTrainPressed comes from onTrainButtonPressed; onTimeFinished comes from an empty time
     * string.
     */
    public interface Banner2xSkillListener {
        void onTrainPressed();
        void onTimeFinished();
    }
}
