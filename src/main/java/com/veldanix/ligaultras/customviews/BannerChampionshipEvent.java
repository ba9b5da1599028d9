package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

/**
 * Banner for the championship event with an act-now button. It has no timer and no view model.
 */
public class BannerChampionshipEvent extends RelativeLayout {

    public interface BannerChampionshipEventListener {
        void onActNowBtnPressed();
    }

    private BannerChampionshipEventListener bannerChampionshipEventListener;

    public BannerChampionshipEvent(Context context) {
        super(context);
        initView(context);
    }

    public BannerChampionshipEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_championship_event_banner, this);
        ButterKnife.bind(view);
    }

    public void setBannerChampionshipEventListener(BannerChampionshipEventListener bannerChampionshipEventListener) {
        this.bannerChampionshipEventListener = bannerChampionshipEventListener;
    }

    /**
     * Wired to the act-now button. It forwards only when a listener has been set.
     */
    public void onActNowButtonPressed() {
        if (bannerChampionshipEventListener != null) {
            bannerChampionshipEventListener.onActNowBtnPressed();
        }
    }
}
