/*
 * Announces the start of a cup match. The constructor fills in the cup name, gold reward and match
 * id from the popup data and chooses the row layout, name colour and trophy image from the cup
 * type string. It also stores the listener, makes the background transparent and puts the dialog
 * in the middle of the screen. setupViews enables the confirm button. Pressing the button disables
 * it, dismisses the dialog, calls the listener and then opens MatchActivity for the stored match.
 * The constructor writes bound view fields directly, so the views must already be bound when
 * super(context) returns.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.CupStartPopup;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.match.MatchActivity;

public class CupStartPopupDialog extends BaseDialog {

    @BindView(R.id.cup_start_dialog_confirm_button_fade)
    View confirmButtonFadeView;
    @BindView(R.id.cup_start_dialog_confirm_button)
    RelativeLayout confirmButton;
    @BindView(R.id.cup_start_image)
    ImageView cupImage;
    @BindView(R.id.cup_start_popup_name)
    TextView cupName;
    @BindView(R.id.cup_start_popup_reward)
    TextView cupReward;
    @BindView(R.id.qualification_text_row)
    LinearLayout qualificationTextRow;
    @BindView(R.id.gold_reward_text_row)
    LinearLayout goldRewardTextRow;

    private ConfirmButtonListener confirmButtonListener;
    /**
     * Set in the constructor and read again in gotoMatchActivity after the dialog has been
     * dismissed.
     */
    int matchId = 0;

    public CupStartPopupDialog(@NonNull Context context, CupStartPopup cupStartPopup, ConfirmButtonListener confirmButtonListener) {
        super(context);
        cupName.setText(cupStartPopup.getCupName());
        cupReward.setText(Integer.toString(cupStartPopup.getReward()));
        matchId = cupStartPopup.getMatchId();

        // The cup type must not be null, because the equals calls below would throw.
        String cupType = cupStartPopup.getCupType();

        // For the elite cup the qualification row is hidden and the gold row is centred
        // vertically; the cast assumes the gold row's parent is a RelativeLayout.
        if (cupType.equals("elite-cup")) {
            qualificationTextRow.setVisibility(View.GONE);
            RelativeLayout.LayoutParams goldRewardTextRowParams = (RelativeLayout.LayoutParams) goldRewardTextRow.getLayoutParams();
            goldRewardTextRowParams.addRule(RelativeLayout.CENTER_VERTICAL);
            goldRewardTextRow.setLayoutParams(goldRewardTextRowParams);
        }

        // Every cup type except the two super cups gets the popup name colour; the two super cups
        // keep the colour from the layout.
        if(!cupType.equals("super-cup") && !cupType.equals("int-super-cup")) {
            cupName.setTextColor(ContextCompat.getColor(context, R.color.cupPopupNameColor));
        }

        // A cup type that matches no case leaves the trophy image from the layout unchanged.
        switch (cupType) {
            case "national-cup":
                cupImage.setImageResource(R.drawable.cup_big_national);
                break;
            case "elite-cup":
                cupImage.setImageResource(R.drawable.elite_cup_trophy);
                break;
            case "super-cup":
                cupImage.setImageResource(R.drawable.cup_big_super);
                break;
            case "ligaultras-cup":
                cupImage.setImageResource(R.drawable.cup_big_ligaultras);
                break;
            case "int-super-cup":
                cupImage.setImageResource(R.drawable.cup_big_international_super);
                break;
            case "international-cup":
                cupImage.setImageResource(R.drawable.cup_big_international);
                break;
            case "champions-cup":
                cupImage.setImageResource(R.drawable.cup_big_champions);
                break;
        }

        this.confirmButtonListener = confirmButtonListener;

        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
    }

    @Override
    protected void setupViews() {
        // Enabling here also hides the fade overlay, which restores the button if it was disabled
        // by an earlier press.
        setEnableConfirmButton(true);
    }

    private void setEnableConfirmButton(boolean enable) {
        // When disabled, the fade overlay shows over the button and the button stops taking
        // clicks, so a second press cannot start another match.
        confirmButtonFadeView.setVisibility(enable ? View.GONE : View.VISIBLE);
        confirmButton.setEnabled(enable);
    }

    @OnClick(R.id.cup_start_dialog_confirm_button)
    public void onConfirmButtonPressed() {
        // Order: the button is disabled first, then the dialog is dismissed, then the listener is
        // called, and only then does the match screen start.
        setEnableConfirmButton(false);
        dismiss();
        if (confirmButtonListener != null) {
            confirmButtonListener.onConfirm();
        }
        gotoMatchActivity();

    }
    private void gotoMatchActivity(){
        Intent intent = new Intent(getContext(), MatchActivity.class);
        // The id is sent as a string, for example 42 becomes "42", so the receiving screen has to
        // read it as a string extra.
        intent.putExtra("match_id",Integer.toString(matchId));
        getContext().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.cup_start_dialog;
    }

    public interface ConfirmButtonListener {
        void onConfirm();
    }
}
