/*
 * Lets the player spend speech points by picking one of five options, numbered one to five. The
 * constructor shows the available points and dims every option above them. A tap on option n is
 * accepted only when the points are at least n; the option is then highlighted, the callback
 * receives n and the dialog closes. A tap on the empty view around the options, or outside the
 * dialog, closes it without a callback.
 */
package com.veldanix.ligaultras.match.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class SpeechBonusOptionsDialog extends BaseDialog implements View.OnClickListener{

    RelativeLayout speechButton1;
    RelativeLayout speechButton2;
    RelativeLayout speechButton3;
    RelativeLayout speechButton4;
    RelativeLayout speechButton5;

    ImageView speech1Icon;
    ImageView speech2Icon;
    ImageView speech3Icon;
    ImageView speech4Icon;
    ImageView speech5Icon;
    TextView  speech1Text;
    TextView  speech2Text;
    TextView  speech3Text;
    TextView  speech4Text;
    TextView  speech5Text;

    TextView speechPointsText;

    private IGiveSpeechPoints iGiveSpeechPoints;
    /**
     * The five option layouts in order; selectSpeechButton uses this list to reset every option
     * except the chosen one.
     */
    private List<RelativeLayout> speechButtons;
    /**
     * The points available when the dialog was built; isButtonActive and disableButtons both
     * compare against this value.
     */
    private int speechPoints;

    public interface IGiveSpeechPoints {
        void giveSpeechPoints(int points);
    }

    public SpeechBonusOptionsDialog(@NonNull Context context, int points, IGiveSpeechPoints iGiveSpeechPoints) {
        super(context);
        alignDialogScreenMatchParent();
        makeBackgroundTransparent();
        setCanceledOnTouchOutside(true);
        this.iGiveSpeechPoints = iGiveSpeechPoints;
        speechPoints = points;

        // speechPointsText is used here, so the views must already be bound when super(context)
        // returns.
        speechPointsText.setText(Integer.toString(points));
        // This call must follow the assignment of speechPoints, because the dimming switch reads
        // that field.
        disableButtons();
    }

    @Override
    protected void setupViews() {
        // The list must exist before any tap, because selectSpeechButton iterates over it.
        createSpeechButtonsList();
        setOnClickListenersOnSpeechButtons();
    }

    protected void emptyViewClicked(){
        dismiss();
    }

    @Override 
    protected int getLayout() {
        return R.layout.speech_bonus_options;
    }



    private void createSpeechButtonsList() {
        speechButtons = new ArrayList<>();
        speechButtons.add(speechButton1);
        speechButtons.add(speechButton2);
        speechButtons.add(speechButton3);
        speechButtons.add(speechButton4);
        speechButtons.add(speechButton5);
    }

    private void setOnClickListenersOnSpeechButtons() {
        speechButton1.setOnClickListener(this);
        speechButton2.setOnClickListener(this);
        speechButton3.setOnClickListener(this);
        speechButton4.setOnClickListener(this);
        speechButton5.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each case checks the option, highlights it, reports its own number rather than the total
        // points, and dismisses. A tap on a dimmed option does nothing and leaves the dialog open.
        switch (v.getId()){
            case R.id.rl_speech_button1:
                if (isButtonActive(speechButton1)) {
                    selectSpeechButton(speechButton1);
                    iGiveSpeechPoints.giveSpeechPoints(1);
                    dismiss();
                }
                break;
            case R.id.rl_speech_button2:
                if (isButtonActive(speechButton2)) {
                    selectSpeechButton(speechButton2);
                    iGiveSpeechPoints.giveSpeechPoints(2);
                    dismiss();
                }
                break;
            case R.id.rl_speech_button3:
                if (isButtonActive(speechButton3)) {
                    selectSpeechButton(speechButton3);
                    iGiveSpeechPoints.giveSpeechPoints(3);
                    dismiss();
                }
                break;
            case R.id.rl_speech_button4:
                if (isButtonActive(speechButton4)) {
                    selectSpeechButton(speechButton4);
                    iGiveSpeechPoints.giveSpeechPoints(4);
                    dismiss();
                }
                break;
            case R.id.rl_speech_button5:
                if (isButtonActive(speechButton5)) {
                    selectSpeechButton(speechButton5);
                    iGiveSpeechPoints.giveSpeechPoints(5);
                    dismiss();
                }
                break;
        }
    }

    private boolean isButtonActive (RelativeLayout button){
        // Option n is active when speechPoints >= n; for example, with 3 points options 1 to 3
        // pass and options 4 and 5 fail.
        if (button == speechButton1 && speechPoints >= 1) return true;
        else if (button == speechButton2 && speechPoints >= 2) return true;
        else if (button == speechButton3 && speechPoints >= 3) return true;
        else if (button == speechButton4 && speechPoints >= 4) return true;
        else return button == speechButton5 && speechPoints >= 5;
    }

    /**
     * The available points choose the entry case. With 2 points, execution starts at case 2 and
     * dims options 3, 4 and 5; with 0 points, all five are dimmed. A value of 5 or more, or below
     * 0, matches no case, so nothing is dimmed.
     */
    private void disableButtons (){
        // Cases fall through so every option above the available points is dimmed
        switch (speechPoints){
            case 0:
                speech1Icon.setAlpha(0.5f);
                speech1Text.setAlpha(0.5f);
            case 1:
                speech2Icon.setAlpha(0.5f);
                speech2Text.setAlpha(0.5f);
            case 2:
                speech3Icon.setAlpha(0.5f);
                speech3Text.setAlpha(0.5f);
            case 3:
                speech4Icon.setAlpha(0.5f);
                speech4Text.setAlpha(0.5f);
            case 4:
                speech5Icon.setAlpha(0.5f);
                speech5Text.setAlpha(0.5f);
        }
    }

    /**
     * The chosen option gets the selected background and every other option gets the plain one, so
     * at most one option looks selected.
     */
    private void selectSpeechButton(RelativeLayout speechButton) {
        speechButton.setBackgroundResource(R.drawable.background_sprint_option_selected);

        for (RelativeLayout button : speechButtons) {
            if (button != speechButton) {
                deselectButton(button);
            }
        }
    }

    private void deselectButton(RelativeLayout sprintButton) {
        sprintButton.setBackgroundResource(R.drawable.background_sprint_option);
    }
}
