package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

/**
 * Banner for the double gold pack with an act-now button. It has no timer and no view model.
 */
public class BannerDoubleGold extends RelativeLayout {

    public interface BannerDoubleGoldEventListener {
        void onActNowBtnPressed();
    }

    private BannerDoubleGoldEventListener bannerDoubleGoldEventListener;

    public BannerDoubleGold(Context context) {
        super(context);
        initView(context);
    }

    public BannerDoubleGold(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_double_gold_banner, this);
        ButterKnife.bind(view);
    }

    public void setBannerDoubleGoldEventListener(BannerDoubleGoldEventListener bannerDoubleGoldEventListener) {
        this.bannerDoubleGoldEventListener = bannerDoubleGoldEventListener;
    }

    /**
     * Wired to the act-now button. It forwards only when a listener has been set.
     */
    public void onActNowButtonPressed() {
        if (bannerDoubleGoldEventListener != null) {
            bannerDoubleGoldEventListener.onActNowBtnPressed();
        }
    }
}
