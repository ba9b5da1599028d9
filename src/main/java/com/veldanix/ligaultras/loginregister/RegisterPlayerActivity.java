/*
 * Shows a registration splash together with a language picker. The picker is an expandable list of
 * fixed language codes whose chosen flag appears beside it. Picking a code that differs from the
 * stored default sends a change-language request through RegisterPlayerViewModel. A successful
 * response applies the locale, stores the chosen code and restarts this activity so the layout
 * inflates in that language. Dismissing the splash moves on to RegisterClubActivity, and the
 * tutorial step is set to 1 on every creation, including that restart.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.loginregister.viewmodel.RegisterPlayerViewModel;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterPlayerActivity extends BaseActivity {

	private CompositeSubscription subscription;
	
	RelativeLayout splashContainer;
	Button splashDismiss;

	/**
	 * Child positions in the expandable list index straight into this list, so its order is the
	 * order the picker shows.
	 */
	List<String> languagesList;

	ExpandableListView languageExpListView;
	ImageView languageFlagIv;

	/**
	 * selectedIsoCode follows the user's pick. defaultIsoCode stays at the value read in
	 * setupViews, and a change request is sent only while the two differ.
	 */
	private String selectedIsoCode;
	private String defaultIsoCode;

	private RegisterPlayerViewModel registerPlayerViewModel;

	Locale myLocale;
	private boolean isUserNameVerified;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_register_player);

		String accessToken = SessionManager.getInstance(this).getAccessToken();

		registerPlayerViewModel = new RegisterPlayerViewModel(((LigaUltrasApp) this.getApplication()).getLoginRegisterApiService(),
				((LigaUltrasApp) this.getApplication()).getHomeScreenApiService(), accessToken);

		isUserNameVerified = false;

		// This also runs on the restart that setLocale triggers, so the step is reset to 1 again
		// there.
		SessionManager.getInstance(this).setTutorialStep(1);
	}

	@Override
	protected void setupViews() {

		// hide splash
		splashDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				splashContainer.setVisibility(View.GONE);

				gotoRegisterClubScreen();
			}
		});

		languageExpListView.setChildIndicator(null);
		languageExpListView.setChildDivider(getResources().getDrawable(R.color.whiteColor));
		// The divider height is given in pixels.
		languageExpListView.setDividerHeight(10);
		languagesList = new ArrayList<String>(Arrays.asList(new String[]{"en", "el", "mk", "ro", "sr", "hr", "ba", "dk", "es",
				"nl", "si", "sk", "sv", "ua", "pl", "pt", "it", "hu", "ru", "ka", "al", "ar", "fr", "de", "id"}));

		// Both start equal to the stored language, so nothing is sent until a different code is
		// picked.
		selectedIsoCode = defaultIsoCode = SessionManager.getInstance(RegisterPlayerActivity.this).getDefaultSelectedLanguage();

		populateLanguageSpinner(languagesList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bind();
	}

	@Override
	protected void onPause() {
		unbind();
		super.onPause();
	}

	private void bind() {

		subscription = new CompositeSubscription();

		// Responses are handled on the main thread because setLocale and Toast touch the UI.
		subscription.add(registerPlayerViewModel.changeLanguageRequest().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BaseResponse>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(BaseResponse changelanguageresponse) {

						if (changelanguageresponse.isSuccessful()) {
							// Applies whichever code selectedIsoCode holds when the response
							// arrives.
							setLocale(selectedIsoCode);
						} else {
							Toast.makeText(RegisterPlayerActivity.this, changelanguageresponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				}));
	}

	private void populateLanguageSpinner(final List<String> languageList) {

		LanguageSpinnerAdapter languageSpinnerAdapter = new LanguageSpinnerAdapter(this, languageList);
		languageExpListView.setAdapter(languageSpinnerAdapter);

		// A code gets a flag only if FLAG_MAP contains it and langToFlag does not return -1, which
		// it treats as "no flag".
		if (FlagUtils.FLAG_MAP.containsKey(defaultIsoCode) && FlagUtils.langToFlag(defaultIsoCode) != -1) {
			languageFlagIv.setImageResource(FlagUtils.langToFlag(defaultIsoCode));
		}

		languageExpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// This relies on the adapter listing its children in the same order as
				// languageList.
				String languageCode = languageList.get(childPosition);

				// A code without a usable flag is not selected, so selectedIsoCode keeps its
				// previous value.
				if (FlagUtils.FLAG_MAP.containsKey(languageCode) && FlagUtils.langToFlag(languageCode) != -1) {
					languageFlagIv.setImageResource(FlagUtils.langToFlag(languageCode));
					selectedIsoCode = languageCode;
				}

				languageExpListView.collapseGroup(groupPosition);
				// For example, with default "en", picking "el" sends "el", while picking "en"
				// sends nothing. defaultIsoCode is not updated in this instance; the restarted
				// activity reads the newly stored value.
				if (!selectedIsoCode.equals(defaultIsoCode)) {
					registerPlayerViewModel.sendChangeLanguageRequest(selectedIsoCode);
				}

				// Returning false reports the click as not consumed.
				return false;
			}
		});
	}

	private void gotoRegisterClubScreen() {
		Intent intent = new Intent(RegisterPlayerActivity.this, RegisterClubActivity.class);
		startActivity(intent);
		finish();
	}

	private void unbind() {
		// Requires bind() to have run in onResume, which assigns the subscription.
		subscription.unsubscribe();
	}

	public void setLocale(String localeKey) {

		// Android uses the legacy code "in" for Indonesian
		myLocale = new Locale(localeKey.equals("id") ? "in" : localeKey);

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// Mutates the shared Resources configuration in place, so strings loaded from these
		// resources afterwards use the new locale.
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);

		// The chosen key is stored, so choosing "id" saves "id"; "in" is for the Locale alone.
		SessionManager.getInstance(this).setDefaultSelectedLanguage(localeKey);

		// Starts a new instance with the same intent so the layout inflates in the new locale.
		// This instance is finished so it does not stay on the back stack.
		startActivity(getIntent());
		finish();
	}

	@Override
	protected String getActivityName() {
		return "RegisterPlayerActivity";
	}
}
