/*
 * Shows another club's profile and lets the user ask to join it. onCreate reads the club id from
 * the launching intent, builds an OtherClubViewModel from the app's shared services and data
 * models, and asks the club data model to load that club. Each onResume subscribes the views to
 * the view model's streams in a fresh CompositeSubscription, and onPause drops them all. Those
 * streams are club info, open or closed status, join-button visibility, manager, squad count,
 * players and change-club responses. Pressing join opens a confirmation dialog, and confirming
 * sends the change-club request, with a progress bar shown until a response or error arrives.
 */
package com.veldanix.ligaultras.otherclub;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Manager;
import com.veldanix.ligaultras.api.homescreen.model.Player;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.customviews.StatusBarView;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.PlayerAdapter;
import com.veldanix.ligaultras.otherclub.viewmodel.OtherClubViewModel;
import com.veldanix.ligaultras.popups.ChangeClubDialog;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OtherClubActivity extends BaseActivity {

	/**
	 * Extra holding the club id as a String, which onCreate passes to Integer.parseInt; a value
	 * that is not a decimal int throws NumberFormatException there.
	 */
	public static final String CLUB_ID_KEY = "club_id";

	/**
	 * Replaced on each bind and unsubscribed on each unbind; a CompositeSubscription that has been
	 * unsubscribed also unsubscribes anything added to it later, so it cannot be reused across
	 * resumes.
	 */
	private CompositeSubscription subscription;
	private OtherClubViewModel viewModel;
	private PlayerAdapter playerAdapter;

	@BindView(R.id.otherclub_statusbar)
	StatusBarView statusBar;

	@BindView(R.id.otherclub_logo)
	ImageView clubLogoIw;

	@BindView(R.id.otherclub_nationality)
	ImageView nationalityIw;

	@BindView(R.id.otherclub_division_number)
	TextView divisionNumberTw;

	@BindView(R.id.otherclub_manager_name)
	TextView managerNameTw;

	@BindView(R.id.otherclub_people_qty)
	TextView peopleQtyTw;

	@BindView(R.id.otherclub_name)
	TextView clubNameTw;

	@BindView(R.id.otherclub_listview)
	ListView clubListView;

	@BindView(R.id.otherclub_join_button)
	RelativeLayout joinClubButton;

	@BindView(R.id.otherclub_progressbar)
	ProgressBar progressBar;

	@BindView(R.id.otherclub_status_icon)
	ImageView clubStatusIcon;

	/**
	 * Club to join: -1 until known, taken from the intent and then overwritten by each club info
	 * emission; showChangeClubAlert treats any negative value as nothing to join.
	 */
	private int clubId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
		    //Create a portrait  only activity in OS pre Oreo.
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

		setContentView(R.layout.activity_otherclub);
		// Sizes the window to fill the screen in both width and height.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// A missing intent or extra leaves clubId at -1 and makes no fetch; the club info shown then
		// sets it.
		if (getIntent() != null) {
			String temp = getIntent().getStringExtra(CLUB_ID_KEY);
			if (temp != null) {
				clubId = Integer.parseInt(temp);
			} else{
				clubId = -1;
			}
		}else{
			clubId = -1;
		}

		initViewModel();
	}

	private void initViewModel() {
		SessionManager session = SessionManager.getInstance(this);
		String accessToken = session.getAccessToken();
		LigaUltrasApp app  = (LigaUltrasApp) getApplication();
		viewModel = new OtherClubViewModel(app.getLoginRegisterApiService(),
		accessToken,
		app.getClubDataModel(),
		app.getUserDataModel(),
		app.getCompetitionsDataModel(),
		app.getNewsFeedDataModel(),
		app.getNewsDataModel(),
		app.getTrainingDataModel(),
		app.getCareerDataModel());

		// The load request goes to the same club data model instance the view model was given;
		// with id -1 no load is requested here.
		if(clubId != -1) {
			app.getClubDataModel().getOtherClubData(clubId);
		}
	}

	/**
	 * Wires the status bar callbacks and the player list adapter. Shop icons open the shop at the
	 * tapped section, the shop button always opens the gold section, and every icon that targets a
	 * home section just closes this screen.
	 */
	@Override
	protected void setupViews() {
		statusBar.setOnBackButtonClickListener(new StatusBarView.OnBackButtonClickListener() {
			@Override
			public void onBackButtonClicked() {
				finish();
			}
		});
		statusBar.setOnShopButtonClickListener(new StatusBarView.OnShopButtonClickListener() {
			@Override
			public void onShopButtonClicked() {
				gotoShopActivity(ShopTabsView.Section.GOLD);
			}
		});
		statusBar.setIconClickListener(new StatusBarView.IconClickListener() {
			@Override
			public void onIconClicked(ShopTabsView.Section section) {
				gotoShopActivity(section);
			}

			@Override
			public void onIconClickedGoSection(HomeActivity.Section section) {
				finish();
			}
		});
		setupPlayerListView();
	}

	/**
	 * The player and squad-number subscriptions in bind call playerAdapter, so it has to exist
	 * before those streams emit.
	 */
	private void setupPlayerListView() {
		playerAdapter = new PlayerAdapter(this,  R.layout.item_player);
		clubListView.setAdapter(playerAdapter);
	}

	/**
	 * Back simply finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@OnClick(R.id.otherclub_join_button)
	public void onJoinClubButtonPressed() {
		showChangeClubAlert(clubId);
	}

	/**
	 * The parameter shadows the field and holds the id at the moment the dialog is built, so a
	 * later club info emission does not change what this dialog sends; e.g. with clubId -1,
	 * confirming does nothing.
	 */
	private void showChangeClubAlert(int clubId) {
		ChangeClubDialog dialog = new ChangeClubDialog(this, new ChangeClubDialog.ConfirmButtonListener() {
			@Override
			public void onConfirmButtonPressed() {
				if (clubId >= 0) {
					// Progress stays visible until the change-club subscription in bind receives a
					// response or an error, where it is hidden again.
					showProgress(progressBar);
					viewModel.sendChangeClubRequest(clubId);
				}
			}
		});
		dialog.show();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Subscriptions are made on every resume and released in onPause, so the views only update
		// while the screen is in the foreground.
		bind();
	}

	private void bind() {
		subscription = new CompositeSubscription();
		// Most streams below are subscribed on the io scheduler and observed on the main thread,
		// because their callbacks touch views.
		subscription.add(viewModel.getClubInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Club>() {
					@Override
					public void call(Club clubInfo) {
						// Join asks for the club shown, also when the screen was opened without its id.
						clubId = clubInfo.getId();
						// strip the "/png" segment from the logo url
						String iconUrl = clubInfo.getLogoUrl();
						// replace removes every occurrence, e.g. img/png/logo.png becomes
						// img/logo.png.
						iconUrl = iconUrl.replace("/png", "");

						Glide.with(OtherClubActivity.this)
								.load(iconUrl)
								.into(clubLogoIw);

						String name = clubInfo.getName();
						// A missing name is shown as empty text.
						if (name == null) {
							name = "";
						}
						clubNameTw.setText(name);

						try {
							String countryCode = clubInfo.getCountryCode();
							// For a country code with no entry the lookup gives null, the unboxing
							// cast below then throws, and the catch leaves the flag view showing
							// its previous image.
							Integer flagRes = FlagUtils.FLAG_MAP.get(countryCode);
							int flagDrawable = (int) flagRes;
							nationalityIw.setImageResource(flagDrawable);
						} catch (Exception e) {
							//flag not present - ignore
						}

						// The division number is hidden for every club, whatever the club info
						// holds.
						divisionNumberTw.setVisibility(View.GONE);
					}
				}));
		subscription.add(viewModel.getClubStatus()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(clubStatus ->
				{
					// Status "1" shows the closed icon; every other value, such as "0" or an empty
					// string, shows the open icon.
					if (clubStatus.equals("1")) {
						clubStatusIcon.setImageResource(R.drawable.club_status_closed_icon);
					} else {
						clubStatusIcon.setImageResource(R.drawable.club_status_open_icon);
					}

				})
		);

		subscription.add(viewModel.shouldShowJoinButton()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean shouldShowJoinButton) {
						joinClubButton.setVisibility(shouldShowJoinButton ? View.VISIBLE : View.GONE);
					}
				}));

		subscription.add(viewModel.getManagerInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Manager>() {
					@Override
					public void call(Manager manager) {
						// Without a manager the name view is removed from the layout, so no stale
						// name from an earlier emission stays visible.
						if(manager.hasManager()) {
							managerNameTw.setVisibility(View.VISIBLE);
							managerNameTw.setText(manager.getName());
						}
						else{
							managerNameTw.setVisibility(View.GONE);
						}
					}
				}));
		subscription.add(viewModel.getActiveSquadPlayersStr()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String count) {
						// An empty count string hides the label; any other string is shown as
						// given, with no formatting here.
						if(count.isEmpty()){
							peopleQtyTw.setVisibility(View.GONE);
						}
						else{
							peopleQtyTw.setVisibility(View.VISIBLE);
							peopleQtyTw.setText(count);
						}
					}
				}));
		// combineLatest waits until both the player list and the user's player id have emitted,
		// then calls the combiner again whenever either one emits, using the latest value of the
		// other; e.g. a new list with an unchanged id redraws the list using the old id. The
		// combiner does the adapter update itself and returns null, so the subscriber below has
		// nothing to do. Both sources are moved to the main thread first, so the combiner runs
		// there.
		subscription.add(
				Observable.combineLatest(viewModel.getPlayers()
						.observeOn(AndroidSchedulers.mainThread()),
						viewModel.getUserPlayerId()
								.observeOn(AndroidSchedulers.mainThread()),
						new Func2<List<Player>, Integer, Object>() {
							@Override
							public Object call(List<Player> players, Integer
                                    userPlayerId) {
								playerAdapter.updatePlayerList(players, userPlayerId);

								return null;
							}
						}
				)
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object s) {
					}
				})
		);

		subscription.add(viewModel.getSquadPlayerNumber()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer integer) {
						// The squad number reaches the adapter on its own stream, separate from
						// the player list updates above.
						playerAdapter.updateSquadPlayerNumber(integer);
					}
				}));

		// No subscribeOn here, so the response is delivered on whatever thread the view model
		// emits it, then moved to the main thread. A failed request hides the progress and the
		// chain is subscribed again, so a later join still gets its response.
		subscription.add(viewModel.getChangeClubResponse()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(e -> hideProgress(progressBar))
				.retry()
				.subscribe(new Subscriber<BaseResponse>() {
					@Override
					public void onNext(BaseResponse response) {
						hideProgress(progressBar);
						// Success shows a fixed message; a failed response shows the response's
						// own error message.
						if (response.isSuccessful()) {
							Toast.makeText(OtherClubActivity.this, R.string.change_club_successful, Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(OtherClubActivity.this, response.getErrorMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						hideProgress(progressBar);
					}
				}));

	}

	@Override
	protected void onPause() {
		// Subscriptions are dropped before the base onPause runs.
		unbind();
		super.onPause();
	}

	private void unbind() {
		subscription.unsubscribe();
	}

	@Override
	protected String getActivityName() {
		// The name handed to the base class is ClubInfoActivity, not this class's name.
		return "ClubInfoActivity";
	}
}
