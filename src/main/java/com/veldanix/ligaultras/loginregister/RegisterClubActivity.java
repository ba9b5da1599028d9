/*
 * Drives a two-step form against a view model. The username box passes each edit to the view model
 * and allows submission only after a positive server check, and a successful player-info save
 * moves to the club step, where a country pick feeds the view model and one selected club is
 * saved. Server answers arrive on streams subscribed once in bind() into a single
 * CompositeSubscription that lives until onDestroy. isUserNameVerified is shared by the text
 * watcher, the check stream and the next button, and isChangeClubRequest decides both the first
 * step and where a saved club leads.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.loginregister.model.Club;
import com.veldanix.ligaultras.api.loginregister.model.Country;
import com.veldanix.ligaultras.api.loginregister.response.ChooseClubResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.loginregister.viewmodel.RegisterClubViewModel;
import com.veldanix.ligaultras.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Registration steps after the language: the username, then the club. With the boolean extra
 * change_club_request only the club step shows, and the screen ends with RESULT_OK once the club
 * is saved; otherwise it goes on to RegisterFinishActivity.
 */
public class RegisterClubActivity extends BaseActivity {

	private RegisterClubViewModel viewModel;
	private CompositeSubscription subscription;

	private ClubListAdapter clubListAdapter;
	private CountrySpinnerAdapter countrySpinnerAdapter;

	private boolean isChangeClubRequest;
	/**
	 * Set only from the check stream's answer and reset on every edit, so a true left over from an
	 * earlier name is dropped on the next keystroke.
	 */
	private boolean isUserNameVerified;

	ProgressBar progressBar;
	LinearLayout usernameContainer;
	EditText usernameEt;
	TextView usernameStatusTw;
	Button usernameNextBut;
	LinearLayout clubContainer;
	Spinner countrySpinner;
	ListView clubListView;
	Button clubNextBut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Portrait is requested only on versions before Android 8.0 (API 26).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Read before setContentView, because setupViews picks the first step from it.
		isChangeClubRequest = getIntent().getBooleanExtra("change_club_request", false);

		setContentView(R.layout.activity_register_club);

		// The view model is built after setContentView and bind() runs after it, because bind's
		// subscribers write to views that only setupViews assigns.
		String accessToken = SessionManager.getInstance(this).getAccessToken();
		viewModel = new RegisterClubViewModel(((LigaUltrasApp) this.getApplication()).getLoginRegisterApiService(), accessToken);

		// Subscribed once for the whole screen: the save streams replay their last request to
		// every new subscriber, so binding again on resume would send it again.
		bind();
	}

	@Override
	protected void setupViews() {
		progressBar = findViewById(R.id.registerclub_progress);
		usernameContainer = findViewById(R.id.registerclub_username_container);
		usernameEt = findViewById(R.id.registerclub_username_et);
		usernameStatusTw = findViewById(R.id.registerclub_username_status);
		usernameNextBut = findViewById(R.id.registerclub_username_next_bt);
		clubContainer = findViewById(R.id.registerclub_club_container);
		countrySpinner = findViewById(R.id.registerclub_country_spinner);
		clubListView = findViewById(R.id.registerclub_club_listview);
		clubNextBut = findViewById(R.id.registerclub_club_next_bt);

		// In the change-club case the username step is hidden from the start, and the clubs are
		// loaded from bind().
		if (isChangeClubRequest) {
			usernameContainer.setVisibility(View.GONE);
			clubContainer.setVisibility(View.VISIBLE);
		}

		usernameEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every change needs a new answer from the server before it can be submitted.
				isUserNameVerified = false;
				// Old status text is cleared at once so it never stands beside a name it was not
				// checked for.
				usernameStatusTw.setText("");
				viewModel.enterNewUsername(s.toString());
			}
		});

		usernameNextBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userName = usernameEt.getText().toString();
				// Format is checked before the server answer, so a malformed name gets the format
				// message whatever the flag holds.
				if (!StringUtils.isValidUserName(userName)) {
					Toast.makeText(RegisterClubActivity.this, "Please enter a valid username", Toast.LENGTH_SHORT).show();
				} else if (!isUserNameVerified) {
					Toast.makeText(RegisterClubActivity.this, "This username is not available", Toast.LENGTH_SHORT).show();
				} else {
					hideKeyboard();
					// Only a name that passed both checks is sent; the reply arrives on the
					// sendPlayerInfo() stream subscribed in bind().
					viewModel.sendPlayerInfo(userName);
				}
			}
		});

		countrySpinnerAdapter = new CountrySpinnerAdapter(this, R.layout.register_spinner, new ArrayList<Country>());
		countrySpinner.setAdapter(countrySpinnerAdapter);
		// The view model skips the first country, which is the one selected when the list loads.
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Every selection, including the one setSelection makes in populateClubs, is
				// passed to changeCountry; the club list itself is filled only from
				// getRecommendedClubs() and populateClubs.
				viewModel.changeCountry(countrySpinnerAdapter.getItem(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		clubListAdapter = new ClubListAdapter(this, R.layout.item_register_club, new ArrayList<Club>());
		clubListView.setAdapter(clubListAdapter);
		clubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen index is kept in the adapter and read back by the club next button
				// through getSelectedClub().
				clubListAdapter.setSelectedIndex(position);
				clubListAdapter.notifyDataSetChanged();
			}
		});

		clubNextBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Club club = clubListAdapter.getSelectedClub();
				// A null club means nothing has been picked yet.
				if (club == null) {
					Toast.makeText(RegisterClubActivity.this, "Please choose a club", Toast.LENGTH_SHORT).show();
				} else {
					viewModel.sendSaveClubRequest(club.getId());
				}
			}
		});
	}

	private void bind() {
		subscription = new CompositeSubscription();

		subscription.add(viewModel.getProgress().observeOn(AndroidSchedulers.mainThread())
				.subscribe(isLoading -> progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE)));

		// One answer sets the flag and the status text together; on failure the server's own error
		// message is shown.
		subscription.add(viewModel.verifyUserName().observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					isUserNameVerified = response.isSuccessful();
					usernameStatusTw.setText(isUserNameVerified ? "Username is available" : response.getErrorMessage());
				}));

		subscription.add(viewModel.sendPlayerInfo().observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					if (response.isSuccessful()) {
						// Apart from a failed answer to getChosenUserName, this success branch is
						// the only way into the club step.
						showClubStep();
					} else {
						Toast.makeText(RegisterClubActivity.this, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
					}
				}, throwable -> showAlertDialog("Server Error", "")));

		subscription.add(viewModel.getRecommendedClubs().observeOn(AndroidSchedulers.mainThread())
				.subscribe(clubs -> clubListAdapter.updateClubs(clubs),
						throwable -> showAlertDialog("Server Error", "")));

		subscription.add(viewModel.saveClub().observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					// A failed save keeps the screen open, a change-club request returns RESULT_OK
					// to its caller, and a first registration moves on.
					if (!response.isSuccessful()) {
						Toast.makeText(RegisterClubActivity.this, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
					} else if (isChangeClubRequest) {
						setResult(RESULT_OK);
						finish();
					} else {
						gotoRegisterFinishScreen();
					}
				}, throwable -> showAlertDialog("Server Error", "")));

		// Change-club skips the username query and loads clubs straight away.
		if (isChangeClubRequest) {
			loadClubs();
		} else {
			// The suggested name fills the field, which starts its check. An error answer means
			// the name is already chosen, so the club step follows at once.
			subscription.add(viewModel.getChosenUserName().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> {
						// A successful answer with no name leaves the field empty and the username
						// step showing.
						if (!response.isSuccessful()) {
							showClubStep();
						} else if (response.getUserName() != null) {
							usernameEt.setText(response.getUserName());
						}
					}, throwable -> showAlertDialog("Server Error", "")));
		}
	}

	/**
	 * Hides the username step and fetches the clubs; called both after the username save and after
	 * a failed chosen-name query.
	 */
	private void showClubStep() {
		hideKeyboard();
		usernameContainer.setVisibility(View.GONE);
		clubContainer.setVisibility(View.VISIBLE);
		loadClubs();
	}

	private void loadClubs() {
		// Each call adds one more subscription to the shared composite, which releases it with the
		// rest in onDestroy.
		subscription.add(viewModel.getClubs().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::populateClubs, throwable -> showAlertDialog("Server Error", "")));
	}

	/**
	 * Selects the user's country in the spinner and, when changing club, marks the current club.
	 */
	private void populateClubs(ChooseClubResponse response) {
		// A failed answer shows the server message and leaves both lists as they were.
		if (!response.isSuccessful()) {
			showAlertDialog("Server Error", response.getErrorMessage());
			return;
		}

		List<Country> countries = response.getCountryList();
		countrySpinnerAdapter.updateCountryList(countries);
		if (countries != null) {
			for (int i = 0; i < countries.size(); i++) {
				// The loop does not stop at a match, so if two countries share the auto-selected
				// id, the later one ends up selected.
				if (countries.get(i).getId() == response.getAutoSelectedCountryId()) {
					countrySpinner.setSelection(i);
				}
			}
		}

		List<Club> clubs = response.getClubList();
		clubListAdapter.updateClubs(clubs);
		if (clubs != null && response.getUserClubId() != null) {
			for (int i = 0; i < clubs.size(); i++) {
				// Club ids are compared as strings: an id of 42 becomes "42" and matches a user
				// club id of "42"; as with countries, the last match wins.
				if (String.valueOf(clubs.get(i).getId()).equals(response.getUserClubId())) {
					clubListAdapter.setSelectedIndex(i);
					clubListAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void gotoRegisterFinishScreen() {
		Intent intent = new Intent(RegisterClubActivity.this, RegisterFinishActivity.class);
		startActivity(intent);
		// finish() removes this screen from the back stack, so pressing back does not return to
		// it.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Ends every subscription in the composite, including club loads added later, so no answer
		// reaches the views after destruction.
		subscription.unsubscribe();
		super.onDestroy();
	}

	@Override
	protected String getActivityName() {
		return "RegisterClubActivity";
	}
}
