/*
 * Shows the anniversary banner and forwards taps on its collect button to an optional
 * CollectListener. ButterKnife.bind in initView wires the click. The listener is read only at tap
 * time, so it can be set at any point after construction.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldanix.ligaultras.R;

public class AnniversaryBannerView extends RelativeLayout {

    private AnniversaryBannerView.CollectListener collectListener;

    public AnniversaryBannerView(Context context) {
        super(context);
        initView(context);
    }

    public AnniversaryBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_anniversarybanner, this);
        ButterKnife.bind(view);
    }

    public void setCollectListener (AnniversaryBannerView.CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    @OnClick(R.id.anniversary_collect_button)
    public void onCollectButtonPressed() {
        // With no listener set, a tap does nothing.
        if(this.collectListener != null) {
            this.collectListener.onCollect();
        }
    }

    public interface CollectListener {
        void onCollect();
    }
}
