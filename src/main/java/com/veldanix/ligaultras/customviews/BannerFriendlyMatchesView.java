/*
 * Shows a banner with an info icon that opens a one-line tooltip and a play button that reports to
 * a listener. The constructors inflate the layout into this view and bind the icon field and both
 * click handlers to it. No state is kept beyond the icon and the listener. Each info click builds
 * and shows a fresh tooltip.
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

import com.veldanix.ligaultras.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class BannerFriendlyMatchesView extends RelativeLayout {

    /**
     * Info icon bound by the view binding; it anchors the tooltip and is null after unbinding.
     */
    ImageView bannerFriendlyMatchesIw;

    public interface BannerFriendlyMatchesListener {
        void onPlayPressed();
    }

    /**
     * May stay null; the play handler checks it before calling.
     */
    private BannerFriendlyMatchesListener bannerFriendlyMatchesListener;

    public BannerFriendlyMatchesView(Context context) {
        super(context);
        initView(context);
    }

    public BannerFriendlyMatchesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as root returns this view, so binding finds the icon and play button among
        // this view's own children.
        final View view = layoutInflater.inflate(R.layout.view_friendlymatches_banner, this);
        ButterKnife.bind(view);
    }

    public void setBannerFriendlyMatchesListener(BannerFriendlyMatchesListener bannerFriendlyMatchesListener) {
        this.bannerFriendlyMatchesListener = bannerFriendlyMatchesListener;
    }

    /**
     * Play-button handler wired by the view binding; it calls onPlayPressed and does nothing
     * without a listener.
     */
    public void onTrainButtonPressed() {
        if (bannerFriendlyMatchesListener != null) {
            bannerFriendlyMatchesListener.onPlayPressed();
        }
    }

    /**
     * The tooltip text is the single division-event message string resource.
     */
    public void onInfoButtonPressed() {
        final SimpleTooltip tooltip = createTooltip(bannerFriendlyMatchesIw, getContext().getString(R.string.divisionevent_message1));
        tooltip.show();
    }

    /**
     * Uses only the first text view of the career tooltip layout, so any second line keeps the
     * visibility the layout gives it.
     */
    private SimpleTooltip createTooltip(View anchor, String text){
        final View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_career, null, false);
        TextView textView = (TextView)tooltipView.findViewById(R.id.tooltip_text);
        textView.setText(text);
        final float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        final float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
        // Placed above the anchor with a black arrow and no margin; outside touches close it,
        // inside touches do not.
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
}
