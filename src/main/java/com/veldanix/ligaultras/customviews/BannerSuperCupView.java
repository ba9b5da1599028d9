/*
 * Shows a super-cup banner with a play button and an info icon, and has no countdown or view
 * model. Building the view inflates its layout into itself and binds the icon and both click
 * handlers through ButterKnife. The play button reaches the listener as onPlayPressed, and the
 * info icon opens a tooltip built from a fixed layout.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class BannerSuperCupView extends RelativeLayout {

    public interface BannerSuperCupListener {
        void onPlayPressed();
    }
    /**
     * Package-private so the binding class can assign it; it serves as the tooltip's anchor.
     */
    ImageView bannerFriendlyMatchesIw;
    /**
     * Optional; the play handler checks it for null.
     */
    private BannerSuperCupListener bannerSuperCupListener;

    public BannerSuperCupView(Context context) {
        super(context);
        initView(context);
    }

    public BannerSuperCupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_super_cup, this);
        // Inflate returns this view because it is the root, so the bind call wires this banner's
        // icon field and both handlers.
        ButterKnife.bind(view);
    }

    public void setBannerSuperCupListener(BannerSuperCupListener bannerSuperCupListener) {
        this.bannerSuperCupListener = bannerSuperCupListener;
    }

    /**
     * Bound to the play button; it reports the press to the listener as onPlayPressed.
     */
    public void onTrainButtonPressed() {
        if (bannerSuperCupListener != null)
            bannerSuperCupListener.onPlayPressed();
    }

    public void onInfoButtonPressed() {
        SimpleTooltip tooltip = createTooltip(bannerFriendlyMatchesIw);
        tooltip.show();
    }

    private SimpleTooltip createTooltip(View anchor) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Used as inflated, with no text set from code, and with no parent because the tooltip
        // owns it.
        View myView = inflater.inflate(R.layout.tooltip_supercup, null, false);

        float arrowWith = this.getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = this.getResources().getDimension(R.dimen.tooltip_arrow_height);

        // Shown above the icon with no arrow drawn because of showArrow(false); a touch outside
        // dismisses it, a touch inside does not.
        return new SimpleTooltip.Builder(getContext())
                .anchorView(anchor)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWith)
                .arrowHeight(arrowHeight)
                .showArrow(false)
                .contentView(myView, 0)
                .margin(0.0f)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
    }
}
