/*
 * Lets the user choose between an open club and an invite-only club, then sends that choice
 * through ChangeClubStatusViewModel. Tick images show the current choice. Confirm disables the
 * button and sends the request. The response stream, subscribed while the dialog is attached,
 * re-enables the button and shows a toast. A successful response also calls the listener and
 * cancels the dialog. After the stream reports an error, the next confirm subscribes again before
 * sending.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.response.ChangeClubStatusResponse;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.popups.viewmodel.ChangeClubStatusViewModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangeClubStatusDialog extends BaseDialog {

    private ConfirmButtonListener confirmButtonListener;

    private ChangeClubStatusViewModel viewModel;

    private CompositeSubscription subscription;

    /**
     * Set when the current subscriber has received onError and will get no further responses; bind
     * resets it.
     */
    private boolean responseStreamEnded;

    /**
     * 1 means invite-only (closed), and any other value is treated as open. It is sent as-is by
     * sendClubStatusChangeRequest.
     */
    private int clubInviteOnly;

    RelativeLayout confirmButton;

    /**
     * Shown over the confirm button while it is disabled, and hidden again when it is enabled.
     */
    View confirmButtomFadeView;

    ImageView openClubTick;

    ImageView closedClubTick;

    public ChangeClubStatusDialog(Context context, int clubInviteOnly, ConfirmButtonListener confirmButtonListener) {
        super(context);
        this.clubInviteOnly = clubInviteOnly;
        // The tick views are used right after super(context), so they must already be bound. For
        // example, a value of 1 hides the open tick, while 0 or 2 hides the closed tick.
        if (clubInviteOnly == 1) { // Closed
            openClubTick.setVisibility(View.GONE);
        } else {    // Open
            closedClubTick.setVisibility(View.GONE);
        }
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
        initViewModel();
        // onNext calls this listener without a null check, so it must be non-null.
        this.confirmButtonListener = confirmButtonListener;

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_change_club_status;
    }

    private void initViewModel() {
        // The access token is read once, when the dialog is built, and passed into the view model.
        String authToken = SessionManager.getInstance(getContext()).getAccessToken();
        LigaUltrasApp app = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new ChangeClubStatusViewModel(
                app.getHomeScreenApiService(),
                app.getClubDataModel(),
                authToken
        );
    }

    @Override
    protected void setupViews() {
        // Starts with the confirm button enabled and the fade view hidden.
        setEnableConfirmButton(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    private void bind() {
        // Cleared on each bind because the new subscriber has not failed yet.
        responseStreamEnded = false;
        subscription = new CompositeSubscription();
        // Responses are delivered on the main thread because the toasts and button state are
        // changed in the callbacks.
        subscription.add(viewModel.getChangeClubStatusResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChangeClubStatusResponse>() {
                    @Override
                    public void onCompleted() {
                        // Ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The button is enabled again so the user can retry. After onError this
                        // subscriber receives no more responses, so the next confirm binds a new
                        // one.
                        responseStreamEnded = true;
                        setEnableConfirmButton(true);
                        Toast.makeText(getContext(), R.string.club_status_update_unsuccessful, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ChangeClubStatusResponse response) {
                        // The button is re-enabled before branching, so both success and failure
                        // leave it usable.
                        setEnableConfirmButton(true);
                        if (response.isSuccessful()) {
                            Toast.makeText(getContext(), R.string.club_status_update_successful, Toast.LENGTH_SHORT).show();
                            confirmButtonListener.onConfirm();
                            // Qualified with the outer class name to reach the dialog from inside
                            // the anonymous Subscriber.
                            ChangeClubStatusDialog.this.cancel();
                        } else {
                            Toast.makeText(getContext(), getContext().getString(R.string.club_status_update_unsuccessful), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    @Override
    public void onDetachedFromWindow() {
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        // Ends the response subscription, so results arriving after detach are not handled.
        subscription.unsubscribe();
    }

    private void setEnableConfirmButton(boolean enabled) {
        confirmButtomFadeView.setVisibility(enabled? View.GONE : View.VISIBLE);
        confirmButton.setEnabled(enabled);
    }

    public void onConfirmButtonPressed() {
        // Disables the button for the duration of the request; onNext or onError enables it again.
        setEnableConfirmButton(false);
        // unbind releases the failed composite, and bind makes a new subscriber and resets the
        // flag. This happens before the request so the new subscriber is in place when the
        // response arrives.
        if (responseStreamEnded) {
            unbind();
            bind();
        }
        viewModel.sendClubStatusChangeRequest(clubInviteOnly);
    }

    public void onCloseButtonPressed() {
        this.cancel();
    }

    public void onOpenCheckboxPressed() {
        // The choice is only stored locally until the next confirm sends it.
        clubInviteOnly = 0;
        openClubTick.setVisibility(View.VISIBLE);
        closedClubTick.setVisibility(View.GONE);
    }

    public void onClosedCheckboxPressed() {
        // Selecting closed stores 1, which the constructor also treats as closed.
        clubInviteOnly = 1;
        closedClubTick.setVisibility(View.VISIBLE);
        openClubTick.setVisibility(View.GONE);
    }

    /**
     * Called once after a successful status change, just before the dialog cancels itself.
     */
    public interface ConfirmButtonListener {
        void onConfirm();
    }
}
