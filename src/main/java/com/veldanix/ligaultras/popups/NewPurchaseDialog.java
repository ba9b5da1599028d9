/*
 * Shows a general-purpose popup whose header image, trainer image, confirm button and close button
 * are switched on according to a DialogType. Each constructor stores a title and a message,
 * applies transparent, centred styling, and at once calls populateDialogFromType. That method
 * first hides the changing views and then reveals the ones the type needs. Callers can call
 * populateDialogFromType again with another type or an outside title, and can register confirm and
 * cancel listeners. Either button notifies its listener, if one is set, and then cancels the
 * dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

import butterknife.BindView;
import butterknife.OnClick;

public class NewPurchaseDialog extends BaseDialog {

    @BindView(R.id.dialog_header_image)
    ImageView dialogHeaderIw;
    @BindView(R.id.dialog_header_secondary_image)
    ImageView dialogHeaderSecondaryIw;
    @BindView(R.id.dialog_trainer_image)
    ImageView trainerIw;
    @BindView(R.id.dialog_title)
    TextView dialogTitleTw;
    @BindView(R.id.dialog_confirm_button_text)
    TextView confirmButtonTw;
    @BindView(R.id.dialog_button_container)
    LinearLayout confirmButtonContainer;
    @BindView(R.id.dialog_close_button)
    RelativeLayout closeButton;

    /**
     * Title shown by populateDialogFromType when isLevelUpDialog is false; it is empty for the
     * constructor that takes no title.
     */
    private final String dialogTitle;
    private final String dialogMessage;
    private ConfirmButtonClickListener confirmButtonClickListener;
    private CancelButtonClickListener cancelButtonClickListener;
    private String trainerTypeStr;

    public NewPurchaseDialog(Context context, DialogType dialogType) {
        super(context);

        this.dialogTitle = "";
        this.dialogMessage = "";
        this.trainerTypeStr = "";

        makeBackgroundTransparent();
        alignDialogScreenInMiddle();

        populateDialogFromType(dialogType, false, "");
    }

    /**
     * Unlike the four-argument constructor, this one stores title without replacing null.
     */
    public NewPurchaseDialog(Context context, DialogType dialogType, String title) {
        super(context);

        this.dialogTitle = title;
        this.dialogMessage = "";
        this.trainerTypeStr = title != null ? title : "";

        makeBackgroundTransparent();
        alignDialogScreenInMiddle();

        populateDialogFromType(dialogType, false, title);
    }

    public NewPurchaseDialog(Context context, DialogType dialogType, String title, String message) {
        super(context);

        this.dialogTitle = title != null ? title : "";
        this.dialogMessage = message != null ? message : "";
        this.trainerTypeStr = "";

        makeBackgroundTransparent();
        alignDialogScreenInMiddle();

        // The raw title is passed as titleFromOutside, but with isLevelUpDialog false the stored,
        // null-replaced dialogTitle is what gets displayed.
        populateDialogFromType(dialogType, false, title);
    }

    public void setConfirmButtonClickListener(ConfirmButtonClickListener confirmButtonClickListener) {
        this.confirmButtonClickListener = confirmButtonClickListener;
    }

    public void setCancelButtonClickListener(CancelButtonClickListener cancelBtnClickListener) {
        this.cancelButtonClickListener = cancelBtnClickListener;
    }

    /**
     * isLevelUpDialog chooses the title source: true shows titleFromOutside, false shows the title
     * stored at construction. For example, PROCESSING with false shows the warning header and the
     * stored title and hides the close button.
     */
    public void populateDialogFromType(DialogType dialogType, boolean isLevelUpDialog, String titleFromOutside) {
        // Resetting first keeps views revealed by an earlier call from staying visible when the
        // type changes; closeButton is not reset, so each named case sets it explicitly.
        makeAllChangingComponentsInvisible();

        switch (dialogType) {
            case PROCESSING: {
                dialogHeaderIw.setVisibility(View.VISIBLE);
                dialogHeaderIw.setImageResource(R.drawable.ic_warning_dialog_header);

                if (isLevelUpDialog) {
                    dialogTitleTw.setText(titleFromOutside);
                } else {
                    dialogTitleTw.setText(dialogTitle);
                }

                closeButton.setVisibility(View.GONE);
                break;
            }
            // NO_NETWORK is the only type that shows the confirm button and the trainer image, and
            // it forces the button text to "Ok"; the header image stays hidden.
            case NO_NETWORK: {
                confirmButtonContainer.setVisibility(View.VISIBLE);
                confirmButtonTw.setText(confirmButtonTw.getText().toString());
                trainerIw.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);

                if(isLevelUpDialog) {
                    dialogTitleTw.setText(titleFromOutside);
                } else {
                    dialogTitleTw.setText(dialogTitle);
                }
                confirmButtonTw.setText("Ok");

                break;
            }
            // OTHER matches PROCESSING except that the close button stays visible.
            case OTHER: {
                dialogHeaderIw.setVisibility(View.VISIBLE);
                dialogHeaderIw.setImageResource(R.drawable.ic_warning_dialog_header);

                if (isLevelUpDialog) {
                    dialogTitleTw.setText(titleFromOutside);
                } else {
                    dialogTitleTw.setText(dialogTitle);
                }

                closeButton.setVisibility(View.VISIBLE);

                break;
            }
            default: // default there is no specific component for this case
                break;
        }

    }

    /**
     * Hides every view that some case may reveal; the title and the close button are set by the
     * cases themselves.
     */
    private void makeAllChangingComponentsInvisible() {
        dialogHeaderIw.setVisibility(View.GONE);
        dialogHeaderSecondaryIw.setVisibility(View.GONE);
        trainerIw.setVisibility(View.GONE);
        confirmButtonContainer.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_purchase_new;
    }

    @Override
    protected void setupViews() {

    }

    /**
     * Confirm notifies its listener and then cancels, so the listener runs while the dialog is
     * still showing.
     */
    @OnClick(R.id.dialog_confirm_button)
    public void onFirstButtonPressed() {
        if (confirmButtonClickListener != null) {
            confirmButtonClickListener.onConfirmButtonClicked();
        }
        cancel();
    }

    /**
     * Close works like confirm but uses the cancel listener; both buttons end in cancel() rather
     * than dismiss().
     */
    @OnClick(R.id.dialog_close_button)
    public void onCloseButtonPressed() {
        if (cancelButtonClickListener != null) {
            cancelButtonClickListener.onCancelButtonClicked();
        }
        cancel();
    }

    /**
     * Selects which optional views populateDialogFromType reveals.
     */
    public enum DialogType {
        PROCESSING,
        NO_NETWORK,
        OTHER
    }

    public interface ConfirmButtonClickListener {
        void onConfirmButtonClicked();
    }

    public interface CancelButtonClickListener {
        void onCancelButtonClicked();
    }
}
