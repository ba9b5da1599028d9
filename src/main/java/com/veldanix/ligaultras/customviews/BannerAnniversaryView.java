package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

/**
 * Banner for the anniversary offer with an act-now button. It has no timer and no view model.
 */
public class BannerAnniversaryView extends RelativeLayout {

    public interface BannerAnniversaryViewEventListener {
        void onActNowBtnPressed();
    }

    private BannerAnniversaryViewEventListener bannerAnniversaryViewEventListener;

    public BannerAnniversaryView(Context context) {
        super(context);
        initView(context);
    }

    public BannerAnniversaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_anniversary_offer_banner, this);
        ButterKnife.bind(view);
    }

    public void setBannerAnniversaryViewEventListener(BannerAnniversaryViewEventListener bannerAnniversaryViewEventListener) {
        this.bannerAnniversaryViewEventListener = bannerAnniversaryViewEventListener;
    }

    /**
     * Wired to the act-now button. It forwards only when a listener has been set.
     */
    public void onActNowButtonPressed() {
        if (bannerAnniversaryViewEventListener != null) {
            bannerAnniversaryViewEventListener.onActNowBtnPressed();
        }
    }
}
