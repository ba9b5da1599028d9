/*
 * Shows the outcome of a finished registration: the club logo and name, the manager's avatar, name
 * and flag, and up to three top players. onCreate builds a RegisterSuccessViewModel from the
 * application's login/register API service and the stored access token. Each onResume opens a
 * fresh CompositeSubscription to the view model's progress and register-success streams, and each
 * onPause drops it, so the UI is only updated between those two calls. The OK button leaves for
 * HomeActivity.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.loginregister.model.TopPlayer;
import com.veldanix.ligaultras.api.loginregister.response.RegisterSuccessResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.customviews.TopPlayerView;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.loginregister.viewmodel.RegisterSuccessViewModel;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterFinishActivity extends BaseActivity {
	
	/**
	 * Created once in onCreate; bind() reads its streams on every resume, so it must exist before
	 * onResume runs.
	 */
	private RegisterSuccessViewModel registerSuccessViewModel;
	/**
	 * Replaced on every bind(). A CompositeSubscription that has been unsubscribed cannot be
	 * reused, because RxJava 1 unsubscribes anything added to it afterwards at once.
	 */
	private CompositeSubscription subscription;
	
	/**
	 * The view fields are package-private so RegisterFinishActivity_ViewBinding, in the same
	 * package, can assign them and null them again.
	 */
	ImageView managerImage;
	TextView managerName;
	ImageView managerFlag;
	
	TopPlayerView topPlayer1;
	TopPlayerView topPlayer2;
	TopPlayerView topPlayer3;
	
	TextView clubNameTw;
	ImageView clubIw;
	
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Portrait is requested only below Android O; on O and later the requested orientation is
		// left as it is.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_register_finish);

		String accessToken = SessionManager.getInstance(this).getAccessToken();

		// The cast requires the application object to be a LigaUltrasApp, or it throws
		// ClassCastException.
		registerSuccessViewModel = new RegisterSuccessViewModel(((LigaUltrasApp) this.getApplication()).getLoginRegisterApiService(), accessToken);
	}
	
	@Override
	protected void setupViews() {
	
	}

	/**
	 * Public because the binding's click listener on the OK button calls it by name.
	 */
	public void onOkButtonPressed() {

		gotoHomeScreen();
	}
	
	private void gotoHomeScreen() {
		Intent intent = new Intent(RegisterFinishActivity.this, HomeActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity in the task has the activities
		// above it removed instead of a second copy being stacked. finish() then takes this screen
		// off the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		bind();
	}
	
	private void bind() {

		subscription = new CompositeSubscription();

		// A true value shows the spinner and false hides it with GONE, so it takes no layout
		// space. Work runs on the io scheduler and view updates on the main thread.
		subscription.add(registerSuccessViewModel.getProgress().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean isLoading) {
						if (isLoading) {
							progressBar.setVisibility(View.VISIBLE);
						} else {
							progressBar.setVisibility(View.GONE);
						}
					}
				}));

		// Only onNext fills the views. onError shows a generic alert with an empty message, and
		// onCompleted does nothing.
		subscription.add(registerSuccessViewModel.getRegisterSuccess().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<RegisterSuccessResponse>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						showAlertDialog("Server Error", "");
					}

					@Override
					public void onNext(RegisterSuccessResponse registerSuccessResponse) {

						if (registerSuccessResponse.isSuccessful()) {
							
							// Every "/png" in the logo URL is removed before Glide loads it. For
							// example, "a/png/b.png" becomes "a/b.png", since ".png" does not
							// match.
							if (registerSuccessResponse.getClub().getLogoUrl() != null) {
								Glide.with(RegisterFinishActivity.this)
										.load(registerSuccessResponse.getClub().getLogoUrl().replace("/png", ""))
										.into(clubIw);
							}
	
							if (registerSuccessResponse.getManager() != null) {
								Glide.with(RegisterFinishActivity.this).load(registerSuccessResponse.getManager().getAvatarUrl()).into(managerImage);
							}
							
							clubNameTw.setText(registerSuccessResponse.getClub().getName());
							managerName.setText(registerSuccessResponse.getManager().getUserName());
							// The manager's flag is looked up in FLAG_MAP. The image is set only
							// when the map holds a non-null resource, so otherwise the layout's
							// default image stays.
							if (FlagUtils.FLAG_MAP.get(registerSuccessResponse.getManager().getUserFlag()) != null) {
								managerFlag.setImageResource(FlagUtils.FLAG_MAP.get(registerSuccessResponse.getManager().getUserFlag()));
							}

							List<TopPlayer> topPlayers = registerSuccessResponse.getTopPlayers();
							
							if (topPlayers != null) {
								// At most the first three players are shown, each at its rank 0, 1
								// or 2. For example, a list of 2 fills and shows topPlayer1 and
								// topPlayer2 only, and a list of 5 ignores entries 3 and 4. Views
								// that are not filled keep the visibility the layout gives them.
								if (topPlayers.size() > 2) {
									topPlayer1.setVisibility(View.VISIBLE);
									topPlayer2.setVisibility(View.VISIBLE);
									topPlayer3.setVisibility(View.VISIBLE);
									topPlayer1.setFields(topPlayers.get(0), 0);
									topPlayer2.setFields(topPlayers.get(1), 1);
									topPlayer3.setFields(topPlayers.get(2), 2);
								} else if (topPlayers.size() > 1) {
									topPlayer1.setVisibility(View.VISIBLE);
									topPlayer2.setVisibility(View.VISIBLE);
									topPlayer1.setFields(topPlayers.get(0), 0);
									topPlayer2.setFields(topPlayers.get(1), 1);
								} else if (topPlayers.size() > 0) {
									topPlayer1.setVisibility(View.VISIBLE);
									topPlayer1.setFields(topPlayers.get(0), 0);
								}
							}
						} else {
							// For a response marked unsuccessful, the server's own error message
							// is shown.
							showAlertDialog("Server Error", registerSuccessResponse.getErrorMessage());
						}
					}
				}));
	}
	
	@Override
	protected void onPause() {
		// Unsubscribing before super.onPause stops any stream callback from touching views once
		// the activity is paused.
		unbind();
		super.onPause();
	}

	private void unbind() {
		// Requires bind() to have run in onResume, which assigns the subscription.
		subscription.unsubscribe();
	}

	@Override
	protected String getActivityName() {
		return "RegisterFinishActivity";
	}
	
}
