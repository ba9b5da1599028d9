/*
 * Shows a new-season offer banner with a countdown, an info tooltip and an act-now button. Each
 * click and the end of the countdown are passed to a listener, if one is set. Building the view
 * inflates its layout into itself, binds its child views through ButterKnife, and creates a view
 * model from the application's menu data model. Attaching to a window subscribes to the view
 * model's remaining-time stream, and detaching unsubscribes. Each value from the stream either
 * becomes the timer text or, when empty, makes the listener's onTimeFinished run.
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
import com.veldanix.ligaultras.customviews.viewmodel.BannerNewSeasonViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerNewSeasonView extends RelativeLayout {

    public interface BannerNewSeasonListener {
        void onActNowBtnPressed();
        void onTimeFinished();
    }
    /**
     * Package-private, not private, so the binding class in this package can assign it and the
     * timer field below when ButterKnife.bind runs in initView.
     */
    ImageView bannerInfoIv;
    TextView bannerTimer;
    /**
     * Optional: every callback checks it for null, so button presses and the end of the countdown
     * are dropped while no listener is set.
     */
    private BannerNewSeasonListener bannerNewSeasonListener;

    /**
     * Like the two-argument constructor, this constructor inflates the layout and creates the
     * view model.
     */
    public BannerNewSeasonView(Context context) {
        super(context);
        initView(context);
    }

    public BannerNewSeasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children and returns this view itself,
        // so the bind call fills this banner's fields and click handlers.
        View view = LayoutInflater.from(context).inflate(R.layout.view_newseason_banner, this);
        ButterKnife.bind(view);
        initViewModel();
    }

    private BannerNewSeasonViewModel viewModel;
    private CompositeSubscription subscription;

    private void initViewModel() {
        // The cast requires the application class to be LigaUltrasApp; the view model reads from
        // its shared menu data model.
        LigaUltrasApp application = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new BannerNewSeasonViewModel(application.getMenuDataModel());
    }

    public void setBannerNewSeasonListener(BannerNewSeasonListener bannerNewSeasonListener) {
        this.bannerNewSeasonListener = bannerNewSeasonListener;
    }

    public void onActNowButtonPressed() {
        if (bannerNewSeasonListener != null)
            bannerNewSeasonListener.onActNowBtnPressed();
    }

    public void onInfoButtonPressed() {
        SimpleTooltip tooltip = createTooltip(bannerInfoIv, getContext().getString(R.string.season_offer_title), getContext().getString(R.string.season_offer_text));
        tooltip.show();
    }

    private SimpleTooltip createTooltip(View anchor, String text, String text2) {

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with no parent and not attached, because the tooltip takes the view as its own
        // content.
        View myView = inflater.inflate(R.layout.tooltip_career, null, false);
        ((TextView)myView.findViewById(R.id.tooltip_text)).setText(text);
        TextView secondLine = (TextView) myView.findViewById(R.id.tooltip_text_second_line);
        // Forced visible whatever the layout sets, since this tooltip always shows two lines.
        secondLine.setVisibility(View.VISIBLE);
        secondLine.setText(text2);

        // getDimension returns the size in pixels as a float, the unit the builder's arrow size
        // takes.
        float arrowWith = this.getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = this.getResources().getDimension(R.dimen.tooltip_arrow_height);

        // Shown above the anchor with a transparent overlay; a touch outside dismisses it, a touch
        // inside leaves it open.
        return new SimpleTooltip.Builder(getContext())
                .anchorView(anchor)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWith)
                .arrowHeight(arrowHeight)
                .contentView(myView, 0)
                .margin(0.0f)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    public void bind() {
        // A new CompositeSubscription on each call, because in RxJava 1 one that has been
        // unsubscribed immediately unsubscribes anything added to it later.
        subscription = new CompositeSubscription();
        // Subscription work runs on the io scheduler whatever the operator order, and values
        // arrive on the main thread, so setText and the listener run on the UI thread.
        subscription.add(viewModel.getNewSeasonRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(timeLeft -> {
                    // an empty value means the countdown has run out
                    if (!timeLeft.isEmpty())
                        bannerTimer.setText(timeLeft);
                    else
                        if (bannerNewSeasonListener != null)
                            bannerNewSeasonListener.onTimeFinished();
                })
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops timer updates before the view leaves the window, so neither setText nor
        // onTimeFinished reaches a detached banner.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        subscription.unsubscribe();
    }
}
