package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

/**
 * Banner for the anniversary special bundles with an act-now button. It has no timer and no view model.
 */
public class BannerAnniversarySpecialBundles extends RelativeLayout {

    public interface BannerAnniversarySpecialBundlesListener {
        void onActNowBtnPressed();
    }

    private BannerAnniversarySpecialBundlesListener bannerAnniversarySpecialBundlesListener;

    public BannerAnniversarySpecialBundles(Context context) {
        super(context);
        initView(context);
    }

    public BannerAnniversarySpecialBundles(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_anniversary_special_bundles_banner, this);
        ButterKnife.bind(view);
    }

    public void setBannerAnniversarySpecialBundlesListener(BannerAnniversarySpecialBundlesListener bannerAnniversarySpecialBundlesListener) {
        this.bannerAnniversarySpecialBundlesListener = bannerAnniversarySpecialBundlesListener;
    }

    /**
     * Wired to the act-now button. It forwards only when a listener has been set.
     */
    public void onActNowButtonPressed() {
        if (bannerAnniversarySpecialBundlesListener != null) {
            bannerAnniversarySpecialBundlesListener.onActNowBtnPressed();
        }
    }
}
