/*
 * Shows a full-screen, transparent dialog of five sprint choices, highlights the choice passed in,
 * and reports a new choice through an ISprintState callback. The five RelativeLayout fields are
 * filled by the matching view binding, which also routes each click to clickedButtonN or
 * emptyViewClicked. Every click handler repaints the backgrounds, reports a number from 1 to 5,
 * then dismisses the dialog. Tapping the empty area or outside the dialog only dismisses it.
 */
package com.veldanix.ligaultras.match.dialog;

import android.content.Context;
import android.widget.RelativeLayout;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

public class SprintOptionsDialog extends BaseDialog {

    RelativeLayout sprintButton1;

    RelativeLayout sprintButton2;

    RelativeLayout sprintButton3;

    RelativeLayout sprintButton4;

    RelativeLayout sprintButton5;

    private ISprintState sprintState;

    /**
     * sprintState is the current choice to highlight. iSprintState may be null, in which case
     * choices are shown but never reported. The button fields must already be non-null here, or
     * the highlight call throws NullPointerException.
     */
    public SprintOptionsDialog(Context context, int sprintState, ISprintState iSprintState) {
        super(context);
        this.alignDialogScreenMatchParent();
        this.makeBackgroundTransparent();
        this.setCanceledOnTouchOutside(true);

        this.sprintState = iSprintState;
        getSelectedButton(sprintState).setBackgroundResource(R.drawable.background_sprint_option_selected);
    }

    /**
     * Maps a choice number to its button; anything outside 1 to 5, such as 0 or 7, falls back to
     * the first button.
     */
    private RelativeLayout getSelectedButton(int sprintSelected) {
        switch (sprintSelected) {
            case 1:
                return sprintButton1;
            case 2:
                return sprintButton2;
            case 3:
                return sprintButton3;
            case 4:
                return sprintButton4;
            case 5:
                return sprintButton5;
            default:
                return sprintButton1;
        }
    }

    /**
     * Each clickedButtonN marks its own button selected and resets the other four to the plain
     * background, so only one button shows as selected before the dialog closes.
     */
    protected void clickedButton1() {
        sprintButton1.setBackgroundResource(R.drawable.background_sprint_option_selected);
        deselectButtons(sprintButton2, sprintButton3, sprintButton4, sprintButton5);
        setSprintState(1);
        dismiss();
    }

    protected void clickedButton2() {
        sprintButton2.setBackgroundResource(R.drawable.background_sprint_option_selected);
        deselectButtons(sprintButton1, sprintButton3, sprintButton4, sprintButton5);
        setSprintState(2);
        dismiss();
    }

    protected void clickedButton3() {
        sprintButton3.setBackgroundResource(R.drawable.background_sprint_option_selected);
        deselectButtons(sprintButton1, sprintButton2, sprintButton4, sprintButton5);
        setSprintState(3);
        dismiss();
    }

    protected void clickedButton4() {
        sprintButton4.setBackgroundResource(R.drawable.background_sprint_option_selected);
        deselectButtons(sprintButton2, sprintButton3, sprintButton1, sprintButton5);
        setSprintState(4);
        dismiss();
    }

    protected void clickedButton5() {
        sprintButton5.setBackgroundResource(R.drawable.background_sprint_option_selected);
        deselectButtons(sprintButton2, sprintButton3, sprintButton1, sprintButton4);
        setSprintState(5);
        dismiss();
    }

    protected void emptyViewClicked() {
        dismiss();
    }

    private void deselectButtons(RelativeLayout b1, RelativeLayout b2, RelativeLayout b3, RelativeLayout b4) {
        b1.setBackgroundResource(R.drawable.background_sprint_option);
        b2.setBackgroundResource(R.drawable.background_sprint_option);
        b3.setBackgroundResource(R.drawable.background_sprint_option);
        b4.setBackgroundResource(R.drawable.background_sprint_option);
    }

    private void setSprintState(int sprintState) {
        if (this.sprintState != null) {
            this.sprintState.setSprintState(sprintState);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sprint_options;
    }

    @Override
    protected void setupViews() {

    }

    /**
     * Receives the chosen sprint option as a number from 1 to 5, once per click, before the dialog
     * is dismissed.
     */
    public interface ISprintState {
        void setSprintState(int state);
    }
}
