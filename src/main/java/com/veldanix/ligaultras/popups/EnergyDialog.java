/*
 * Shows the energy refill popup with a countdown. setFields replaces any running timer, then
 * either shows the full-energy text or starts a per-second countdown. onDetachedFromWindow stops
 * the timer and notifies the closed listener. The purchase button forwards to an optional
 * listener, and the close button cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.CountDownTimerWithPause;
import com.veldanix.ligaultras.utils.DateUtils;

public class EnergyDialog extends BaseDialog {

  public interface EnergyPurchaseBtnClickListener {
    void onEnergyPurchaseBtnClicked();
  }

  public interface EnergyDialogClosedListener {
    void onEnergyDialogClosed();
  }

  private EnergyPurchaseBtnClickListener energyPurchaseBtnClickListener;
  private EnergyDialogClosedListener energyDialogClosedListener;

  public void setEnergyPurchaseBtnClickListener(
      EnergyPurchaseBtnClickListener energyPurchaseBtnClickListener) {
    this.energyPurchaseBtnClickListener = energyPurchaseBtnClickListener;
  }

  public void setEnergyDialogClosedListener(
      EnergyDialogClosedListener energyDialogClosedListener) {
    this.energyDialogClosedListener = energyDialogClosedListener;
  }

  TextView tvRemainingTime;
  LinearLayout layoutEnergy100;
  private CountDownTimerWithPause countDownTimerWithPause;

  public EnergyDialog(Context context) {
    super(context);
    makeBackgroundTransparent();
    alignDialogScreenInMiddle();
  }

  @Override protected int getLayout() {
    return R.layout.dialog_energy_refill;
  }

  @Override protected void setupViews() {
  }

  /**
   * remainingTime is in seconds, and -1 means energy is full; any running timer is cancelled first
   * so an old timer stops writing to the text view.
   */
  public void setFields(int remainingTime) {
    if (countDownTimerWithPause != null) {
      countDownTimerWithPause.cancel();
      countDownTimerWithPause = null;
    }
    if (remainingTime == -1) {
      tvRemainingTime.setText(R.string.full_energy_timer);
      layoutEnergy100.setVisibility(View.GONE);
    } else {
      layoutEnergy100.setVisibility(View.VISIBLE);
      // The timer is kept in a field so it can be cancelled when replaced or when the dialog closes.
      countDownTimerWithPause = new CountDownTimerWithPause(remainingTime * 1000, 1000L, true) {
        @Override public void onTick(long millisUntilFinished) {
          tvRemainingTime.setText(DateUtils.getRemainingMinsSecsStr(millisUntilFinished / 1000L));
        }

        @Override public void onFinish() {
          // When it finishes, the clock is reset to 599000 ms and resumed, so the countdown keeps
          // looping instead of stopping.
          this.ResetClocktoMaxTime(599000L);
          this.resume();
        }
      };
      countDownTimerWithPause.create();
    }
  }

  public void onEnergyPurchaseBtnPressed() {
    if (energyPurchaseBtnClickListener != null) {
      energyPurchaseBtnClickListener.onEnergyPurchaseBtnClicked();
    }
  }

  public void onCloseButtonPressed() {
    this.cancel();
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stopping the timer here keeps it from updating a detached view; the closed listener is told
    // afterwards.
    if (countDownTimerWithPause != null) {
      countDownTimerWithPause.cancel();
      countDownTimerWithPause = null;
    }
    if (energyDialogClosedListener != null) {
      energyDialogClosedListener.onEnergyDialogClosed();
    }
  }
}
