/*
 * Asks for confirmation before kicking a player. The constructor shows the player's name after a
 * localized question and loads the avatar with Glide, falling back to a sample picture. Confirm
 * passes the typed reason to the listener, hides the soft keyboard and cancels. Close only hides
 * the keyboard and cancels.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Player;
import com.veldanix.ligaultras.base.BaseDialog;

public class KickUserDialog extends BaseDialog {

    ConfirmButtonListener confirmButtonListener;
    private Player player;

    ImageView userIw;

    TextView kickOutQuestionTw;

    EditText reasonEt;

    public KickUserDialog(Context context, Player player, ConfirmButtonListener listener) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
        this.player = player;
        // With a null player, the question and the avatar keep their layout defaults.
        setFields(player);

        confirmButtonListener = listener;
    }

    private void setFields(Player player) {
        if (player != null) {
            kickOutQuestionTw.setText(getContext().getString(R.string.are_you_sure_you_want_to_kick) +  " " + player.getName());
            // The placeholder shows while the avatar loads, and the same picture replaces a failed
            // load. centerCrop fills the image view.
            Glide.with(getContext()).load(player.getAvatarUrl()).centerCrop().placeholder(R.drawable.sample_player_picture).error(R.drawable.sample_player_picture).into(userIw);
        }
    }

    private void hideKeyboard() {
        // Hiding the keyboard needs the focused view's window token; when nothing has focus, the
        // step is skipped.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void onConfirmButtonPressed() {
        if (confirmButtonListener != null) {
            // An empty field sends an empty string. With no listener set, the press does nothing
            // and the dialog stays open.
            confirmButtonListener.onConfirmButtonPressed(reasonEt.getText().toString());
            hideKeyboard();
            cancel();
        }
    }

    public void onCloseButtonPressed() {
        hideKeyboard();
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_kick_user;
    }

    @Override
    protected void setupViews() {

    }

    public interface ConfirmButtonListener {
        void onConfirmButtonPressed(String reason);
    }
}
