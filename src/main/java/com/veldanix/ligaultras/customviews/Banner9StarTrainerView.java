/*
 * Shows the 9-star trainer countdown banner. It builds a Banner8StarTrainerViewModel and reads
 * get8StarTrainerRemainingTime, so it counts down the same remaining time as the 8-star banner.
 * While attached, it subscribes on an io thread, handles the strings on the main thread, and
 * either shows each on its timer text or reports expiry. Act-now taps and expiry go to the host
 * only through the optional listener.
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
import com.veldanix.ligaultras.customviews.viewmodel.Banner8StarTrainerViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Banner9StarTrainerView extends RelativeLayout {

  TextView banner9StarTrainerTimerTw;

  private CompositeSubscription subscription;
  private Banner9StarTrainerListener banner9StarTrainerListener;
  private Banner8StarTrainerViewModel viewModel;

  public Banner9StarTrainerView(Context context) {
    super(context);
    initView(context);
  }

  public Banner9StarTrainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_9startrainer_banner, this);
    // The inflated root is this view, so binding fills the timer field and the act-now click
    // handler on this object.
    ButterKnife.bind(view);
    initViewModel();
  }

  private void initViewModel() {
    LigaUltrasApp application = (LigaUltrasApp) getContext().getApplicationContext();
    this.viewModel = new Banner8StarTrainerViewModel(application.getMenuDataModel());
  }

  public void setBanner9StarTrainerListener(Banner9StarTrainerListener banner9StarTrainerListener) {
    this.banner9StarTrainerListener = banner9StarTrainerListener;
  }

  public void onActNowButtonPressed() {
    if (banner9StarTrainerListener != null) {
      banner9StarTrainerListener.onActNowPressed();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bind();
  }

  public void bind() {
    subscription = new CompositeSubscription();
    subscription.add(viewModel.get8StarTrainerRemainingTime().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(time -> {
          // An empty string or "00:00:01" counts as expired and calls onTimeFinished for each such
          // string. The timer text keeps the last value shown, for example "00:00:02".
          if (time.isEmpty() || time.equals("00:00:01")) {
            if (banner9StarTrainerListener != null) {
              banner9StarTrainerListener.onTimeFinished();
            }
          } else {
            banner9StarTrainerTimerTw.setText(time);
          }
        }));
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unsubscribing on detach stops updates once the view leaves the window; a later attach
    // subscribes again through bind.
    unbind();
    super.onDetachedFromWindow();
  }

  private void unbind() {
    subscription.unsubscribe();
  }

  public interface Banner9StarTrainerListener {
    void onActNowPressed();

    void onTimeFinished();
  }
}
