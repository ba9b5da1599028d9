/*
 * Shows one dialog that either renames the user or changes their role, chosen by the Type passed
 * in, and reports success to a ConfirmButtonListener. The view model is built from the app's
 * home-screen API service, the user data model and the session's access token. The dialog
 * subscribes to the view model's request and parameter streams when attached to the window and
 * drops those subscriptions when detached. Pressing confirm validates the input, disables the
 * button and hands the request to the view model. The response arrives through the matching
 * stream, which re-enables the button and either closes the dialog or shows the error.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNameResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeRoleParamsResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeRoleResponse;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.loginregister.RoleSpinnerAdapter;
import com.veldanix.ligaultras.popups.viewmodel.ChangeRoleNameViewModel;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.veldanix.ligaultras.utils.StringUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ChangeRoleNameDialog extends BaseDialog {

    /**
     * Callbacks fired after a successful server response: onNameChanged for a rename and
     * onRoleChangeListener for a role change, each followed by closing the dialog.
     */
    public interface ConfirmButtonListener {
        void onNameChanged();
        void onRoleChangeListener();
    };
    /**
     * Selects which input the dialog shows and which request confirm sends.
     */
    public enum Type {
        CHANGE_ROLE, CHANGE_NAME
    }

    TextView titleTw;
    TextView confirmButtonTw;
    EditText nameEt;
    Spinner roleSpinner;
    ImageView userIw;

    View buttonFadeView;
    RelativeLayout confirmButton;

    private ConfirmButtonListener confirmButtonListener;
    private Context context;
    /**
     * Holds all four subscriptions made in bind, so one unsubscribe call in unbind ends them
     * together.
     */
    private CompositeSubscription subscription;
    /**
     * The role the user currently holds, taken from the role parameters response; selecting it
     * again in the spinner disables confirm.
     */
    private String myRole;
    private RoleSpinnerAdapter roleSpinnerAdapter;

    private Type dialogType;
    private ChangeRoleNameViewModel viewModel;
    
    /**
     * The view model is created before populateDialog runs, and the type is stored so that bind
     * and onConfirmButtonPressed can branch on it later.
     */
    public ChangeRoleNameDialog(Context context, Type type, ConfirmButtonListener confirmButtonListener) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
        initViewModel();
        this.dialogType = type;
        this.confirmButtonListener = confirmButtonListener;
        this.context = context;
        populateDialog(type);
    }

    private void initViewModel() {
       String accessToken = SessionManager.getInstance((getContext())).getAccessToken();
       // Casting the application context gives access to the shared API service and user data
       // model that the view model needs.
       LigaUltrasApp ligaUltrasApp = (LigaUltrasApp) getContext().getApplicationContext();
       viewModel = new ChangeRoleNameViewModel(ligaUltrasApp.getHomeScreenApiService(), ligaUltrasApp.getUserDataModel(), accessToken);
    }

    private void populateDialog(Type type) {
        if (type == Type.CHANGE_NAME) {
            // For a rename, the confirm label shows the fixed text 10; for a role change, the
            // label is filled later from getGoldCost.
            confirmButtonTw.setText("10");
            titleTw.setText(R.string.change_username);
            nameEt.setVisibility(View.VISIBLE);
        } else if (type == Type.CHANGE_ROLE) {
            // For a role change, confirm stays disabled until the role parameters arrive through
            // bind's second subscription.
            setEnableConfirmButton(false);
            titleTw.setText(R.string.change_role);
            roleSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_change_role_name;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    private void bind() {
        // A new CompositeSubscription is made on each attach, because one that has already been
        // unsubscribed immediately unsubscribes anything added to it.
        subscription = new CompositeSubscription();
        // Responses are moved to the main thread before any view or Toast is touched.
        subscription.add(viewModel.changeNameRequest()
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Subscriber<ChangeNameResponse>() {
               @Override
               public void onCompleted() {

               }

               @Override
               public void onError(Throwable e) {
                  Toast.makeText(getContext(), R.string.name_update_unsuccessful, Toast.LENGTH_SHORT).show();
                   // The stream has ended, so a retry needs the dialog opened again.
                   cancel();

               }

               @Override
               public void onNext(ChangeNameResponse changeNameResponse) {
                   // Confirm is re-enabled on every response, so a rejected name can be corrected
                   // and sent again; on success the dialog closes anyway.
                   setEnableConfirmButton(true);
                   if (changeNameResponse.isSuccessful()) {
                       Toast.makeText(getContext(), R.string.name_update_successful, Toast.LENGTH_SHORT).show();
                       confirmButtonListener.onNameChanged();
                       cancel();
                   } else {
                       // A failed response keeps the dialog open and appends the server's error
                       // message to the failure text.
                       Toast.makeText(getContext(), getContext().getString(R.string.name_update_unsuccessful) + ": " + changeNameResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
                   }

               }
           }));

        // The flag tells the view model whether role parameters are wanted; it is false for a
        // rename dialog.
        subscription.add(viewModel.getChangeRoleParams(dialogType == Type.CHANGE_ROLE)
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Subscriber<ChangeRoleParamsResponse>() {
               @Override
               public void onCompleted() {

               }

               @Override
               public void onError(Throwable e) {
                   // Without parameters there is no cost or role list, so confirm is left disabled
                   // while the dialog stays open.
                   setEnableConfirmButton(false);
                   Toast.makeText(getContext(), R.string.role_update_unsuccessful, Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onNext(ChangeRoleParamsResponse changeRoleParamsResponse) {
                   // Enables confirm, shows the gold cost as its label and fills the spinner.
                   // myRole is set before setupRoleSpinner so the selection listener can compare
                   // the first selected role against it.
                   setEnableConfirmButton(true);
                   confirmButtonTw.setText(Integer.toString(changeRoleParamsResponse.getGoldCost()));
                   myRole = changeRoleParamsResponse.getCurrentRole();
                   setupRoleSpinner(changeRoleParamsResponse.getCurrentRole(), changeRoleParamsResponse.getAvailableRoles());
               }
           }));

        subscription.add(viewModel.changeRoleRequest()
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Subscriber<ChangeRoleResponse>() {
               @Override
               public void onCompleted() {

               }

               @Override
               public void onError(Throwable e) {
                   Toast.makeText(getContext(), R.string.role_update_unsuccessful, Toast.LENGTH_SHORT).show();
                   // The stream has ended, so a retry needs the dialog opened again.
                   cancel();
               }

               @Override
               public void onNext(ChangeRoleResponse changeRoleResponse) {
                   // As with renames, a rejected role change re-enables confirm and keeps the
                   // dialog open for another choice.
                   setEnableConfirmButton(true);
                   if (changeRoleResponse.isSuccessful()) {
                       Toast.makeText(getContext(), R.string.role_update_successful, Toast.LENGTH_SHORT).show();
                       confirmButtonListener.onRoleChangeListener();
                       cancel();
                   } else {
                       Toast.makeText(getContext(), getContext().getString(R.string.role_update_unsuccessful) + ": " + changeRoleResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
                   }
               }
           }));

       // Fills the name field with the user's name each time the view model emits it; the null
       // check skips the update when the field is not bound.
       subscription.add(viewModel.getUserName()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<String>() {
              @Override
              public void call(String s) {
                 if (nameEt != null) {
                     nameEt.setText(s);
                 }
              }
          }));
    }

    /**
     * Builds the spinner from the roles list and preselects the current role. The listener
     * captures roles, so it indexes the same list that the adapter was given. Example: with roles
     * [A, B, C] and current role B, position becomes 1; selecting B disables confirm, while
     * selecting A or C enables it. If the current role is not in the list, position 0 is selected.
     */
    private void setupRoleSpinner(String myRole, final List<String> roles) {
        roleSpinnerAdapter = new RoleSpinnerAdapter(getContext(), R.layout.register_spinner, roles);
        roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String role =  roles.get(position);
                    if (role.equals(ChangeRoleNameDialog.this.myRole)) {
                        setEnableConfirmButton(false);
                    } else {
                        setEnableConfirmButton(true);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        roleSpinner.setAdapter(roleSpinnerAdapter);

        int position = 0;
        for (int i = 0; i < roles.size(); i ++) {
            if (roles.get(i).equals(myRole)) {
                position = i;
                break;
            }
        }
        roleSpinner.setSelection(position);
    }

    @Override
    public void onDetachedFromWindow() {
        // Subscriptions end before the window goes away, so late responses do not touch this
        // dialog's views or call the listener.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    private void hideKeyboard() {
        // Only a focused view provides a window token to hide the keyboard from; with nothing
        // focused there is nothing to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void setupViews() {
        // Both inputs are hidden here, and populateDialog makes the one for the chosen type
        // visible.
        roleSpinner.setVisibility(View.GONE);
        nameEt.setVisibility(View.GONE);
        setUserImage();
    }

    private void setUserImage() {

        String userImageUrl =  SessionManager.getInstance(this.getContext()).getUserPictureUrl();
        // With no stored picture URL, no load starts and the image view keeps what the layout
        // gives it.
        if (userImageUrl == null || userImageUrl.isEmpty()) {
            return;
        }

        // The 4 dp corner radius is converted to pixels for this display, because RoundedCorners
        // works in pixels. The image is center-cropped first, so the corners are rounded on the
        // cropped result.
        int cornerRadius = (int) DimenUtils.convertDpToPixel(4, getContext());
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        // The sample picture shows while the image loads and also replaces an image that fails to
        // load.
        Glide.with(this.getContext())
           .load(userImageUrl)
           .apply(requestOptions)
           .placeholder(R.drawable.sample_player_picture)
           .error(R.drawable.sample_player_picture)
           .into(userIw);
    }

    /**
     * Called from the confirm click handler. For a rename, the text must pass
     * StringUtils.isValidUserName, or a toast appears and nothing is sent. For a role change, the
     * spinner's selected item is sent as the new role. In both cases confirm stays disabled until
     * a response arrives through bind.
     */
    public void onConfirmButtonPressed() {
        hideKeyboard();
        if (dialogType == Type.CHANGE_NAME) {
            String newName = nameEt.getText().toString();
            if (!StringUtils.isValidUserName(newName)) {
                Toast.makeText(getContext(), "Please enter a valid username", Toast.LENGTH_SHORT).show();
                return;
            }
            setEnableConfirmButton(false);
            viewModel.sendChangeNameRequest(newName);
        } else if (dialogType == Type.CHANGE_ROLE) {
            // The cast relies on the adapter holding String roles, as setupRoleSpinner gives it.
            String role = (String)roleSpinner.getSelectedItem();
            setEnableConfirmButton(false);
            viewModel.sendChangeRoleRequest(role);
        }
    }
    
    /**
     * A disabled button is shown with the fade overlay visible; enabling the button hides the
     * overlay again.
     */
    private void setEnableConfirmButton(boolean enable) {
        buttonFadeView.setVisibility(enable ? View.GONE : View.VISIBLE);
        confirmButton.setEnabled(enable);
    }

    public void onCloseButtonPressed() {
        // Closing cancels the dialog without notifying the listener.
        hideKeyboard();
        cancel();
    }
}
