/*
 * Shows the 8-star trainer countdown banner by inflating its layout, binding its views and
 * building a view model from the application's menu data model. While attached, it subscribes to
 * remaining-time strings that are produced on an io thread and handled on the main thread. Each
 * string is either shown on the timer text or reported as expiry. Train taps and expiry reach the
 * host only through the optional listener.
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

public class Banner8StarTrainerView extends RelativeLayout {

  TextView banner8StarTrainerTimerTw;

  private CompositeSubscription subscription;
  private Banner8StarTrainerListener banner8StarTrainerListener;
  private Banner8StarTrainerViewModel viewModel;

  public Banner8StarTrainerView(Context context) {
    super(context);
    initView(context);
  }

  public Banner8StarTrainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_8startrainer_banner, this);
    // Inflating with this as root returns this view, so binding it fills the timer field and the
    // train click handler on this object.
    ButterKnife.bind(view);
    initViewModel();
  }

  private void initViewModel() {
    LigaUltrasApp application = (LigaUltrasApp) getContext().getApplicationContext();
    this.viewModel = new Banner8StarTrainerViewModel(application.getMenuDataModel());
  }

  public void setBanner8StarTrainerListener(Banner8StarTrainerListener banner8StarTrainerListener) {
    this.banner8StarTrainerListener = banner8StarTrainerListener;
  }

  public void onTrainButtonPressed() {
    if (banner8StarTrainerListener != null) {
      banner8StarTrainerListener.onTrainPressed();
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
          // An empty string or "00:00:01" counts as expired, so the 00:00:01 tick calls
          // onTimeFinished instead of being shown, and that last second never appears on the
          // timer.
          if (time.isEmpty() || time.equals("00:00:01")) {
            if (banner8StarTrainerListener != null) {
              banner8StarTrainerListener.onTimeFinished();
            }
          } else {
            banner8StarTrainerTimerTw.setText(time);
          }
        }));
  }

  @Override
  protected void onDetachedFromWindow() {
    unbind();
    super.onDetachedFromWindow();
  }

  private void unbind() {
    // Relies on bind having run when the view was attached; otherwise subscription is null.
    subscription.unsubscribe();
  }

  public interface Banner8StarTrainerListener {
    void onTrainPressed();

    void onTimeFinished();
  }
}
