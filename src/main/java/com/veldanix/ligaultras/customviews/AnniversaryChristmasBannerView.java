/*
 * Shows the Christmas offer banner with a buy button and an info icon. A buy tap goes to an
 * optional CollectListener. An info tap builds a fresh two-line tooltip above the icon from two
 * string resources. ButterKnife.bind in initView wires both click handlers and the icon field, so
 * they only work once the layout has been inflated during construction.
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

import com.veldanix.ligaultras.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class AnniversaryChristmasBannerView extends RelativeLayout {

    /**
     * This is the anchor for the info tooltip, and also the view whose taps open it.
     */
    @BindView(R.id.banner_christmas_info)
    ImageView bannerChristmasIw;
    private CollectListener collectListener;

    public AnniversaryChristmasBannerView(Context context) {
        super(context);
        initView(context);
    }

    public AnniversaryChristmasBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_christmas_banner, this);
        ButterKnife.bind(view);
    }

    public void setCollectListener (AnniversaryChristmasBannerView.CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    @OnClick(R.id.banner_christmas_buy_button)
    public void onCollectButtonPressed() {
        if(this.collectListener != null) {
            this.collectListener.onCollect();
        }
    }

    @OnClick(R.id.banner_christmas_info)
    public void onInfoButtonPressed() {
        // Every tap builds and shows a new tooltip rather than reusing an earlier one.
        createTooltip(bannerChristmasIw, getContext().getString(R.string.offer_christmas), getContext().getString(R.string.banner_100_2x_challenge_text)).show();
    }

    private SimpleTooltip createTooltip(View anchor, String text, String text2){
        // Inflated with no parent, so the view is not attached to this banner and the tooltip
        // hosts it.
        View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_career, null, false);
        TextView message = tooltipView.findViewById(R.id.tooltip_text);
        message.setText(text);

        TextView secondLine = tooltipView.findViewById(R.id.tooltip_text_second_line);
        // The second line is forced visible so both strings show, whatever the layout's default
        // for that view is.
        secondLine.setVisibility(VISIBLE);
        secondLine.setText(text2);

        // getDimension returns the arrow size already converted to pixels.
        float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
        // The tooltip sits above the anchor with a black arrow and a transparent overlay. It stays
        // open when its own content is touched and closes on a touch outside it.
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

    public interface CollectListener {
        void onCollect();
    }
}
