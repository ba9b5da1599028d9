/*
 * Shows a banner with an info icon that opens a tooltip and a play button that reports to a
 * listener. The constructors inflate the layout into this view and bind the icon field and both
 * click handlers to it. The tooltip content is taken entirely from its own layout, with no text
 * set in code. Each info click builds and shows a fresh tooltip.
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

public class BannerIntSuperCupView extends RelativeLayout {

    /**
     * Info icon under this name, bound by the view binding; it anchors the tooltip.
     */
    ImageView bannerFriendlyMatchesIw;

    public interface BannerIntSuperCupListener {
        void onPlayPressed();
    }

    /**
     * May stay null; the play handler checks it before calling.
     */
    private BannerIntSuperCupListener bannerSuperCupListener;

    public BannerIntSuperCupView(Context context) {
        super(context);
        initView(context);
    }

    public BannerIntSuperCupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as root returns this view, so binding finds the icon and play button among
        // this view's children.
        final View view = layoutInflater.inflate(R.layout.view_int_super_cup, this);
        ButterKnife.bind(view);
    }

    public void setBannerSuperCupListener(BannerIntSuperCupListener bannerSuperCupListener) {
        this.bannerSuperCupListener = bannerSuperCupListener;
    }

    /**
     * Play-button handler wired by the view binding; it calls onPlayPressed only when a listener
     * is set.
     */
    public void onTrainButtonPressed() {
        if (bannerSuperCupListener != null) {
            bannerSuperCupListener.onPlayPressed();
        }
    }

    public void onInfoButtonPressed() {
        final SimpleTooltip tooltip = createTooltip(bannerFriendlyMatchesIw);
        tooltip.show();
    }

    /**
     * Inflates the super cup tooltip layout unchanged and builds a tooltip above the anchor
     * without drawing an arrow.
     */
    private SimpleTooltip createTooltip(View anchor){
        final float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        final float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
        final View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_supercup, null, false);
        // No margin; outside touches close the tooltip, while touches on it leave it open.
        return new SimpleTooltip.Builder(getContext())
                .anchorView(anchor)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .showArrow(false)
                .contentView(tooltipView, 0)
                .margin(0f)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
    }
}
