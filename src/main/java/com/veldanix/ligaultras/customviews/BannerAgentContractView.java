/*
 * Shows a countdown banner for the agent offer by binding its views and building a
 * BannerAgentContractViewModel from the application's menu data model. While attached, it
 * subscribes to getAgentOfferRemainingTime on an io thread and handles each string on the main
 * thread. Each string is either shown on the timer text or reported as expiry. Act-now taps and
 * expiry reach the host only through the optional listener.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.viewmodel.BannerAgentContractViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerAgentContractView extends RelativeLayout {

  TextView bannerAgentTimerTw;

  private CompositeSubscription subscription;
  private BannerAgentListener bannerAgentListener;
  private BannerAgentContractViewModel viewModel;

  public BannerAgentContractView(Context context) {
    super(context);
    initView(context);
  }

  public BannerAgentContractView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_agent_contract_banner, this);
    ButterKnife.bind(view);
    initViewModel();
  }

  private void initViewModel() {
    // The cast requires the application object to be a LigaUltrasApp; otherwise a
    // ClassCastException is thrown.
    LigaUltrasApp application = (LigaUltrasApp) getContext().getApplicationContext();
    this.viewModel = new BannerAgentContractViewModel(application.getMenuDataModel());
  }

  public void setBannerAgentListener(BannerAgentListener bannerAgentListener) {
    this.bannerAgentListener = bannerAgentListener;
  }

  public void onActNowButtonPressed() {
    if (bannerAgentListener != null) {
      bannerAgentListener.onActNowPressed();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bind();
  }

  public void bind() {
    // Each bind makes a new CompositeSubscription, so unbind cancels only the one from the latest
    // bind.
    subscription = new CompositeSubscription();
    subscription.add(viewModel.getAgentOfferRemainingTime().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(time -> {
          // An empty string or "00:00:01" counts as expired and calls onTimeFinished instead of
          // updating the text, so "00:00:02" is the last value shown.
          if (time.isEmpty() || time.equals("00:00:01")) {
            if (bannerAgentListener != null) {
              bannerAgentListener.onTimeFinished();
            }
          } else {
            bannerAgentTimerTw.setText(time);
          }
        }));
  }

  @Override
  protected void onDetachedFromWindow() {
    unbind();
    super.onDetachedFromWindow();
  }

  private void unbind() {
    subscription.unsubscribe();
  }

  public interface BannerAgentListener {
    void onActNowPressed();

    void onTimeFinished();
  }
}
