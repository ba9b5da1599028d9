/*
 * Shows a starter-pack offer banner with a countdown, an info tooltip and an act-now button.
 * Presses and the end of the countdown go to a listener, if one is set. Building the view inflates
 * its layout into itself, binds its children through ButterKnife, and creates a view model from
 * the application's menu data model. Attaching to a window subscribes to the view model's
 * remaining-time stream, and detaching unsubscribes. A non-empty value updates the timer text, and
 * an empty one triggers onTimeFinished.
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
import com.veldanix.ligaultras.customviews.viewmodel.BannerStarterPackViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerStarterPackView extends RelativeLayout {

    public interface BannerStarterPackListener {
        void onActNowBtnPressed();
        void onTimeFinished();
    }
    /**
     * Package-private, as is the timer field below, so the binding class can assign them during
     * ButterKnife.bind.
     */
    ImageView bannerInfoIv;
    TextView bannerTimer;
    /**
     * Optional; every callback checks it for null before use.
     */
    private BannerStarterPackListener bannerStarterPackListener;

    /**
     * This constructor inflates the layout and creates the view model, as the
     * two-argument constructor does.
     */
    public BannerStarterPackView(Context context) {
        super(context);
        initView(context);
    }

    public BannerStarterPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setBannerStarterPackListener(BannerStarterPackListener bannerStarterPackListener) {
        this.bannerStarterPackListener = bannerStarterPackListener;
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the children and returns this view, so the bind
        // call wires this banner's own fields and click handlers.
        View view = LayoutInflater.from(context).inflate(R.layout.view_starter_pack_banner, this);
        ButterKnife.bind(view);
        initViewModel();
    }

    private BannerStarterPackViewModel viewModel;
    private CompositeSubscription subscription;

    private void initViewModel() {
        // Requires the application class to be LigaUltrasApp; the view model reads from its shared
        // menu data model.
        LigaUltrasApp application = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new BannerStarterPackViewModel(application.getMenuDataModel());
    }

    public void onActNowButtonPressed() {
        if (bannerStarterPackListener != null)
            bannerStarterPackListener.onActNowBtnPressed();
    }

    public void onInfoButtonPressed() {
        // The banner text goes to the tooltip's first line and the title to its second line.
        SimpleTooltip tooltip = createTooltip(bannerInfoIv, getContext().getString(R.string.starter_pack_banner_text), getContext().getString(R.string.starter_pack_banner_title));
        tooltip.show();
    }

    private SimpleTooltip createTooltip(View anchor, String text, String text2) {

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // No parent and not attached, because the tooltip holds the view as its content.
        View myView = inflater.inflate(R.layout.tooltip_career, null, false);
        ((TextView)myView.findViewById(R.id.tooltip_text)).setText(text);
        TextView secondLine = (TextView) myView.findViewById(R.id.tooltip_text_second_line);
        // Made visible regardless of the layout's setting, since this tooltip always fills both
        // lines.
        secondLine.setVisibility(View.VISIBLE);
        secondLine.setText(text2);

        // Resource dimensions come back in pixels as floats, the unit the builder takes.
        float arrowWith = this.getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = this.getResources().getDimension(R.dimen.tooltip_arrow_height);

        // Placed above the icon with a transparent overlay; only a touch outside closes it, and
        // each press builds a new tooltip.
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
        // A new CompositeSubscription per bind, since an unsubscribed one in RxJava 1 would at
        // once unsubscribe anything added.
        subscription = new CompositeSubscription();
        // The io scheduler runs the subscription whatever the operator order, and values are
        // delivered on the main thread, so the view is updated on the UI thread.
        subscription.add(viewModel.getStarterPackRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(timeLeft -> {
                    // an empty value means the countdown has run out
                    if (!timeLeft.isEmpty())
                        bannerTimer.setText(timeLeft);
                    else
                        if (bannerStarterPackListener != null)
                            bannerStarterPackListener.onTimeFinished();
                })
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the countdown subscription before the view detaches, so no update or onTimeFinished
        // follows.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        subscription.unsubscribe();
    }
}
