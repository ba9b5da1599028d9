/*
 * Builds a popup warning dialog whose images, texts and buttons are picked by a DialogType. Each
 * constructor stores the caller's title, message or trainer key, turning null into an empty
 * string. It then prepares the window and calls populateDialogFromType, which first hides the
 * optional views and then shows only those the type needs. WarningDialog_ViewBinding sets the view
 * fields and routes the close and confirm taps to onCloseButtonPressed and onFirstButtonPressed.
 * Each of those calls its listener, if one was set, and then cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.ImageUtils;

/**
 * Warning dialog whose content is chosen by its {@link DialogType}.
 */

public class WarningDialog extends BaseDialog {

    /**
     * Listeners can be set after construction because they are read only when a button is tapped,
     * not while the content is built.
     */
    public void setConfirmButtonClickListener(ConfirmButtonClickListener confirmButtonClickListener) {
        this.confirmButtonClickListener = confirmButtonClickListener;
    }

    public void setCancelButtonClickListener(CancelButtonClickListener cancelButtonClickListener) {
        this.cancelButtonClickListener = cancelButtonClickListener;
    }

    /**
     * Optional; while null, a confirm tap only cancels the dialog.
     */
    private ConfirmButtonClickListener confirmButtonClickListener;

    private CancelButtonClickListener cancelButtonClickListener;
    /**
     * Package-private rather than private so WarningDialog_ViewBinding can assign them; unbind
     * sets them back to null.
     */
    ImageView dialogHeaderIw;
    ImageView dialogHeaderSecondaryIw;
    ImageView trainerIw;
    TextView dialogTitleTw;
    TextView dialogDetailTw;
    TextView confirmButtonTw;
    LinearLayout confirmButtonContainer;
    RelativeLayout closeButton;


    /**
     * Never null after construction. OTHER and KICKED_OUT show both title and message, and
     * LANG_KEY shows only the message.
     */
    private final String dialogTitle;
    private final String dialogMessage;
    /**
     * Key into ImageUtils.TRAINER_MAP, read only by the FIRE_TRAINER case.
     */
    private String trainerTypeStr;

    /**
     * For types that show caller text; a null title or message is stored as an empty string.
     */
    public WarningDialog(Context context, DialogType dialogType, String dialogTitle, String dialogMessage) {
        super(context);
        this.dialogTitle = dialogTitle == null ? "" : dialogTitle;
        this.dialogMessage = dialogMessage == null ? "" : dialogMessage;
        this.trainerTypeStr = "";
        // The view fields must already be bound at this point, since populateDialogFromType uses
        // them right away.
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
        populateDialogFromType(dialogType);
    }


    /**
     * For types whose text comes from resources. OTHER, KICKED_OUT or LANG_KEY built this way show
     * empty caller text.
     */
    public WarningDialog(Context context, DialogType dialogType) {
        super(context);
        this.dialogTitle = "";
        this.dialogMessage = "";
        this.trainerTypeStr = "";
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
        populateDialogFromType(dialogType);
    }


    /**
     * Of all the types, only FIRE_TRAINER reads trainerType, to pick the portrait from
     * ImageUtils.TRAINER_MAP.
     */
    public WarningDialog(Context context, DialogType dialogType, String trainerType) {
        super(context);
        this.dialogTitle = "";
        this.dialogMessage = "";
        this.trainerTypeStr = trainerType == null ? "" : trainerType;
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
        populateDialogFromType(dialogType);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_warning;
    }

    @Override
    protected void setupViews() {

    }

    /**
     * makeAllChangingComponentsInvisible resets only the images and the confirm container, so
     * every case sets both texts and the close button's visibility itself. dialogType must be
     * non-null, since a switch on a null enum throws NullPointerException.
     */
    private void populateDialogFromType(DialogType dialogType) {
        makeAllChangingComponentsInvisible();
        switch (dialogType) {
            case OTHER:
                dialogHeaderIw.setVisibility(View.VISIBLE);
                dialogHeaderIw.setImageResource(R.drawable.ic_warning_dialog_header);
                dialogTitleTw.setText(dialogTitle);
                dialogDetailTw.setText(dialogMessage);
                closeButton.setVisibility(View.VISIBLE);
                break;
            case DELETE_COMMENT:
                confirmButtonContainer.setVisibility(View.VISIBLE);
                confirmButtonTw.setText(R.string.confirm_big);
                dialogTitleTw.setText(R.string.delete_comment);
                dialogDetailTw.setText(R.string.delete_comment_text);
                closeButton.setVisibility(View.VISIBLE);
                break;
            case NO_CASH:
                confirmButtonContainer.setVisibility(View.VISIBLE);
                confirmButtonTw.setText(R.string.visit_shop);
                confirmButtonTw.setText(confirmButtonTw.getText().toString());
                dialogHeaderIw.setVisibility(View.VISIBLE);
                dialogHeaderIw.setImageResource(R.drawable.ic_warning_dialog_header);
                dialogHeaderSecondaryIw.setVisibility(View.VISIBLE);
                dialogHeaderSecondaryIw.setImageResource(R.drawable.ic_dollar);
                dialogTitleTw.setText(R.string.not_enough_cash_big);
                dialogDetailTw.setText(R.string.not_enough_cash_details);
                closeButton.setVisibility(View.VISIBLE);
                break;
            case NO_GOLD:
                confirmButtonContainer.setVisibility(View.VISIBLE);
                confirmButtonTw.setText(R.string.visit_shop);
                confirmButtonTw.setText(confirmButtonTw.getText().toString());
                dialogHeaderIw.setVisibility(View.VISIBLE);
                dialogHeaderIw.setImageResource(R.drawable.ic_warning_dialog_header);
                dialogHeaderSecondaryIw.setVisibility(View.VISIBLE);
                dialogHeaderSecondaryIw.setImageResource(R.drawable.ic_gold);
                dialogTitleTw.setText(R.string.not_enough_gold_big);
                dialogDetailTw.setText(R.string.not_enough_gold_details);
                closeButton.setVisibility(View.VISIBLE);
                break;
            case LOGOUT:
                confirmButtonContainer.setVisibility(View.VISIBLE);
                confirmButtonTw.setText(R.string.logout);
                confirmButtonTw.setText(confirmButtonTw.getText().toString());
                // The portrait depends on how the user signed in, read from the SessionManager
                // singleton.
                SessionManager.LoginMethod loginMethod = SessionManager.getInstance(getContext()).getLoginMethod();
                trainerIw.setVisibility(View.VISIBLE);
                trainerIw.setImageResource(ImageUtils.LOGOUT_IMAGE_MAP.get(loginMethod));
                dialogTitleTw.setText(R.string.log_out);
                dialogTitleTw.setText(dialogTitleTw.getText().toString());
                dialogDetailTw.setText(R.string.logout_details);
                closeButton.setVisibility(View.VISIBLE);
                break;
            case FIRE_TRAINER:
                confirmButtonContainer.setVisibility(View.VISIBLE);
                confirmButtonTw.setText(R.string.fire);
                confirmButtonTw.setText(confirmButtonTw.getText().toString());
                trainerIw.setVisibility(View.VISIBLE);
                // An unknown or empty trainer key leaves the image view visible, showing whatever
                // image the layout gives it.
                if (ImageUtils.TRAINER_MAP.containsKey(trainerTypeStr)) {
                    trainerIw.setImageResource(ImageUtils.TRAINER_MAP.get(trainerTypeStr));
                }
                dialogTitleTw.setText(R.string.fire_trainer_big);
                dialogDetailTw.setText(R.string.fire_trainer_details);
                closeButton.setVisibility(View.VISIBLE);
                break;
            case KICKED_OUT:
                confirmButtonContainer.setVisibility(View.VISIBLE);
                confirmButtonTw.setText(R.string.confirm_big);
                dialogHeaderIw.setVisibility(View.VISIBLE);
                dialogHeaderIw.setImageResource(R.drawable.ic_warning_dialog_header);
                dialogTitleTw.setText(dialogTitle);
                dialogDetailTw.setText(dialogMessage);
                // With the close button hidden, the confirm button is the only on-screen way to
                // leave this dialog.
                closeButton.setVisibility(View.GONE);
                break;
            case LANG_KEY:
                dialogHeaderIw.setVisibility(View.VISIBLE);
                dialogHeaderIw.setImageResource(R.drawable.ic_warning_dialog_header);
                // The title is forced empty, so only the caller's message is shown.
                dialogTitleTw.setText("");
                dialogDetailTw.setText(dialogMessage);
                closeButton.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * GONE makes hidden views take no layout space. The text views and the close button are not
     * reset here.
     */
    private void makeAllChangingComponentsInvisible() {
        dialogHeaderIw.setVisibility(View.GONE);
        dialogHeaderSecondaryIw.setVisibility(View.GONE);
        trainerIw.setVisibility(View.GONE);
        confirmButtonContainer.setVisibility(View.GONE);
    }


    /**
     * The listener runs before cancel(), while the dialog is still showing. The dialog closes
     * whether or not a listener is set.
     */
    public void onFirstButtonPressed() {
        if (this.confirmButtonClickListener != null) {
            this.confirmButtonClickListener.onConfirmButtonClicked();
        }
        cancel();
    }


    /**
     * Same order as the confirm path: the optional cancel listener runs first, then the dialog is
     * cancelled.
     */
    public void onCloseButtonPressed() {
        if (this.cancelButtonClickListener != null) {
            this.cancelButtonClickListener.onCancelButtonClicked();
        }
        cancel();
    }


    /**
     * Chooses the branch in populateDialogFromType; each constant has its own case there.
     */
    public enum DialogType {
        FIRE_TRAINER, LOGOUT, NO_CASH, NO_GOLD, DELETE_COMMENT, KICKED_OUT, LANG_KEY, OTHER
    }


    public interface ConfirmButtonClickListener {
        void onConfirmButtonClicked();
    }

    public interface CancelButtonClickListener {
        void onCancelButtonClicked();
    }

}
