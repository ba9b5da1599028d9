/*
 * Lets the user pick a new nationality from a country spinner, showing the gold cost or a free
 * offer, and sends the change. setupViews disables confirm, attaches an empty adapter and hides
 * the info views. On attach, bind subscribes to the change parameters, which set changeCost,
 * countryMap and the spinner list with the current country selected, and to change responses. A
 * selection enables confirm, except that with a positive cost, selecting the first selected
 * country again disables it. Confirm disables the button and sends the chosen country id; a
 * success notifies the listener and closes the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNationalityParamsResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNationalityResponse;
import com.veldanix.ligaultras.api.loginregister.model.Country;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.loginregister.CountrySpinnerAdapter;
import com.veldanix.ligaultras.popups.viewmodel.ChangeNationalityViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangeNationalityDialog extends BaseDialog {

    private ChangeNationalityViewModel viewModel;
    private ConfirmButtonListener confirmButtonListener;
    private CountrySpinnerAdapter countrySpinnerAdapter;
    private CompositeSubscription subscription;

    /**
     * Gold cost from the parameters response; zero or less means the change is free, and confirm
     * then stays enabled for any selection.
     */
    private int changeCost;
    private Map<String, List<Country>> countryMap;

    TextView change_nationality_title;

    Spinner countrySpinner;

    TextView infoText;

    TextView infoText2;

    ImageView infoTextIcon;

    View confirmButtomFadeView;

    /**
     * Id of the first country the spinner reports as selected, normally the current one; -1 until
     * then, and it is set only once per dialog.
     */
    private int firstMyCountryID = -1;

    RelativeLayout confirmButton;

    RelativeLayout btnLayout;

    TextView confirmButtonTw;

    public ChangeNationalityDialog(Context context, ConfirmButtonListener confirmButtonListener) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();

        initViewModel();

        this.confirmButtonListener = confirmButtonListener;
    }

    private void initViewModel() {
        SessionManager sm = SessionManager.getInstance(getContext());
        String accessToken = sm.getAccessToken();
        LigaUltrasApp app = (LigaUltrasApp)getContext().getApplicationContext();
        viewModel = new ChangeNationalityViewModel(app.getHomeScreenApiService(), app.getUserDataModel(), accessToken);
    }

    @Override
    protected void setupViews() {
        // Confirm starts disabled until the parameters arrive or the selection changes.
        setEnableConfirmButton(false);
        // Empty until the parameters response supplies the countries.
        countrySpinnerAdapter = new CountrySpinnerAdapter(getContext(), R.layout.register_spinner, new ArrayList<Country>());
        countrySpinnerAdapter.setSpinnerBackgroundDrawable(getContext(), R.drawable.darkblue_rounded_rectangle);
        countrySpinnerAdapter.setTextColor(getContext(), R.color.whiteColor);

        countrySpinner.setAdapter(countrySpinnerAdapter);
        infoText.setVisibility(View.GONE);
        infoText2.setVisibility(View.GONE);
        infoTextIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    private void bind() {
        subscription = new CompositeSubscription();

        subscription.add(viewModel.getChangeNationalityParams()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<ChangeNationalityParamsResponse>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                  Toast.makeText(getContext(), R.string.nationality_update_unsuccessful, Toast.LENGTH_SHORT).show();
                  cancel();
              }

              @Override
              public void onNext(ChangeNationalityParamsResponse response) {
                  // For example, a cost of 50 shows "50" on the button and leaves confirm disabled
                  // until another country is picked; a cost of 0 shows the info views, labels the
                  // button free without its icon and enables confirm.
                  if (response.isSuccessful()) {
                      changeCost = response.getGoldCost();
                      if (changeCost > 0) {
                          confirmButtonTw.setText(Integer.toString(response.getGoldCost()));
                      } else {
                          infoText.setVisibility(View.VISIBLE);
                          infoText2.setVisibility(View.VISIBLE);
                          infoTextIcon.setVisibility(View.VISIBLE);
                          setEnableConfirmButton(true);
                          confirmButtonTw.setText(R.string.free);
                          confirmButtonTw.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                      }
                      countryMap = response.getCountryMap();
                      populateCountrySpinner(response.getAvailableCountries(), response.getCurrentCountryId(), true);
                  }
                  else {
                      // An unsuccessful parameters response hides the title, spinner and buttons
                      // and shows the fixed message in infoText2 instead.
                      infoText.setVisibility(View.INVISIBLE);
                      change_nationality_title.setVisibility(View.INVISIBLE);
                      infoText2.setVisibility(View.VISIBLE);
                      infoText2.setText("You cannot change your nationality while being a National Player.");
                      btnLayout.setVisibility(View.GONE);
                      countrySpinner.setVisibility(View.GONE);
                  }
              }
          }));

        // Confirm is re-enabled on a response, so a refused change can be retried. An error ends
        // the stream, so it closes the dialog.
        subscription.add(viewModel.getChangeNatinoalityResponse().
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(new Subscriber<ChangeNationalityResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(getContext(), R.string.nationality_update_unsuccessful, Toast.LENGTH_SHORT).show();
                    cancel();
                }

                @Override
                public void onNext(ChangeNationalityResponse response) {
                    setEnableConfirmButton(true);
                    if (response.isSuccessful()) {
                        Toast.makeText(getContext(), R.string.nationality_update_successful, Toast.LENGTH_SHORT).show();
                        // confirmButtonListener is called without a null check, so the constructor
                        // must receive a non-null listener.
                        confirmButtonListener.onConfirm();
                        cancel();
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.nationality_update_unsuccessful) + ": " + response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }));
    }

    /**
     * With isDefault true, the spinner starts at the index of currentCountryId; if that id is
     * absent, or isDefault is false, it starts at 0. For example, ids [4, 9, 12] with current id 9
     * give index 1.
     */
    private void populateCountrySpinner(List<Country> countryList, int currentCountryId, boolean isDefault) {
        countrySpinnerAdapter.updateCountryList(countryList);
        int countryIndex = 0;
        if (isDefault) {
            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).getId() == currentCountryId) {
                    countryIndex = i;
                    break;
                }
            }
        }

        // Each call installs a new listener, which replaces the old one and resets
        // isFirstCallOnItemSelected.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            private boolean isFirstCallOnItemSelected = true;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The first callback, normally caused by setSelection below, skips this enable;
                // the cost check further down still decides the final state.
                if (isFirstCallOnItemSelected) {
                    isFirstCallOnItemSelected = false;
                } else {
                    setEnableConfirmButton(true);
                }

                Country selectedCountry = countryList.get(i);
                if (firstMyCountryID == -1) {
                    firstMyCountryID = selectedCountry.getId();
                }
                if (selectedCountry.getNumberOfClubs() > 0) {
                    selectedCountry.getNumberOfClubs();
                }
                if (selectedCountry.getWorldCupLevel() > 0) {
                    selectedCountry.getWorldCupLevel();
                }

                // For example, with a cost of 50 and a first country id of 9, choosing 9 again
                // disables confirm, while choosing 12 enables it.
                if (changeCost > 0) {
                    if (selectedCountry.getId() == firstMyCountryID) {
                        setEnableConfirmButton(false);
                    } else {
                        setEnableConfirmButton(true);
                    }
                } else {
                    setEnableConfirmButton(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This normally leads to the first onItemSelected call, which records firstMyCountryID.
        countrySpinner.setSelection(countryIndex);
    }

    @Override
    public void onDetachedFromWindow() {
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    private void setEnableConfirmButton(boolean confirmButtonEnabled) {
        // The fade overlay is shown while confirm is disabled and hidden while it is enabled.
        confirmButtomFadeView.setVisibility(confirmButtonEnabled ? View.GONE : View.VISIBLE);
        confirmButton.setEnabled(confirmButtonEnabled);
    }

    public void onConfirmButtonPressed() {
        // Disabled while the request is pending to block duplicate sends. A response re-enables
        // it.
        setEnableConfirmButton(false);
        // The cast relies on the adapter holding Country items, as populateCountrySpinner supplies
        // them.
        Country selectedCountry = (Country)countrySpinner.getSelectedItem();
        int newCountryId = selectedCountry.getId();
        // The result comes back through the getChangeNatinoalityResponse subscription set up in
        // bind.
        viewModel.sendNationalityChangeRequest(newCountryId);
    }

    public void onCloseButtonPressed() {
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_change_nationality;
    }

    /**
     * Called only after a successful change, just before the dialog closes.
     */
    public interface ConfirmButtonListener {
        void onConfirm();
    }
}
