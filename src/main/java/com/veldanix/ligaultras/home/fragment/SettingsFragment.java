/*
 * Drives the settings screen of the home activity: each row opens a dialog or an activity, and
 * most dialog confirmations ask the shared HomeActivityViewModel to refresh all info. The host
 * hands over the view model, login method, country and role through the public setters, and
 * setupViews then wires the rows and draws the flag, role and logout images. Between onResume and
 * onPause the fragment follows the view model's user and club streams, and the club-status row is
 * shown only when the club's manager id equals the user id. Picking a language rewrites the
 * resource locale and restarts the host activity.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.viewmodel.HomeActivityViewModel;
import com.veldanix.ligaultras.loginregister.RegisterClubActivity;
import com.veldanix.ligaultras.popups.ChangeClubStatusDialog;
import com.veldanix.ligaultras.popups.ChangeLanguageDialog;
import com.veldanix.ligaultras.popups.ChangeNationalityDialog;
import com.veldanix.ligaultras.popups.ChangeRoleNameDialog;
import com.veldanix.ligaultras.popups.PrivacyPolicyDialog;
import com.veldanix.ligaultras.popups.WarningDialog;
import com.veldanix.ligaultras.utils.FlagUtils;
import com.veldanix.ligaultras.utils.Helper;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.ZendeskUtils;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingsFragment extends BaseFragment {
    public static final HomeActivity.Section SECTION = HomeActivity.Section.SETTINGS;
    /**
     * The view fields are package-private so SettingsFragment_ViewBinding, in the same package,
     * can assign them before setupViews reads them.
     */
    ImageView settingsAlert;
    LinearLayout changeClubStatus;
    LinearLayout changeRole;
    LinearLayout changeClub;
    LinearLayout changeUsername;
    LinearLayout changeNationality;
    LinearLayout contactUs;
    LinearLayout logout;
    LinearLayout privacy;
    ImageView nationalityImage;
    ImageView roleImage;
    TextView version_name;
    /**
     * Must be set through passActivityViewModel before onResume, because bind calls it without a
     * null check and every dialog callback uses it.
     */
    HomeActivityViewModel viewModel;
    /**
     * Both are filled by the public setters; the country code also seeds the language dialog.
     */
    String userCountryIso, userRole;
    /**
     * Read only in setupViews, so setLogoutImage has to run before the views are set up for the
     * logout icon to change.
     */
    SessionManager.LoginMethod loginMethod;




    /**
     * A new CompositeSubscription is made on every bind and is unsubscribed in unbind, so both
     * streams stop while the fragment is paused.
     */
    private CompositeSubscription subscription;
    /**
     * Last club status from the club stream, handed to the status dialog as its current value;
     * stays 0 until the first club arrives.
     */
    private int clubInviteOnly = 0;
    private boolean isManager = false;
    /**
     * Set by the user subscription and read, once both user and club have arrived, to work out
     * whether this user is the manager.
     */
    private int userId = 0;
    private int managerId = 0;
    /**
     * Neither flag is cleared in unbind, so after the first full load a later emission of either
     * stream recomputes isManager with the other stream's last value.
     */
    private boolean userLoaded = false;
    private boolean clubLoaded = false;
    /**
     * Holds the locale most recently applied by setLocale.
     */
    Locale myLocale;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must be called before onResume; see the viewModel field.
     */
    public void passActivityViewModel(HomeActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override protected void setupViews(View parent)
    {
        // Any exception from the version label is swallowed so the remaining listeners are still
        // wired.
        try {
            version_name.setText("v2.4.3");
        } catch (Exception e) {}
        privacy.setOnClickListener(v -> {
            showPrivacyPopupDialog();
        });
        //change club status
        changeClubStatus.setOnClickListener(v -> showChangeClubStatusDialog(clubInviteOnly));
        //change role
        changeRole.setOnClickListener(v -> {
            showChangeNameRoleDialog(ChangeRoleNameDialog.Type.CHANGE_ROLE);
        });
        updateRoleImage();
        //change club
        changeClub.setOnClickListener(v -> gotoChangeClubActivity());
        //change username
        changeUsername.setOnClickListener(v -> {
            showChangeNameRoleDialog(ChangeRoleNameDialog.Type.CHANGE_NAME);
        });
        // Draws the flag and role from values the setters stored before setup; setUserCountryIso
        // also redraws the flag later, while setUserRole does not.
        updateCountryFlag();
        updateRoleImage();
        //change nationality
        changeNationality.setOnClickListener(v -> {
            showChangeNationalityDialog();
        });

        // The logout icon is swapped only when the view exists, a login method was set and the map
        // has an image for it; otherwise the layout's default stays.
        ImageView logoutImage = (ImageView) parent.findViewById(R.id.settings_logout_image);
        if (logoutImage != null && loginMethod != null && ImageUtils.LOGOUT_IMAGE_MAP.get(loginMethod) != null) {
            logoutImage.setImageResource(ImageUtils.LOGOUT_IMAGE_MAP.get(loginMethod));
        }

        logout.setOnClickListener(v -> {
            showLogoutDialog();
        });
    }


    @Override public void onResume() {
        super.onResume();
        bind();
    }

    @Override public void onPause() {
        super.onPause();
        unbind();
    }

    /**
     * The alert icon is refreshed from the stored Zendesk flag on every resume.
     */
    private void bind() {
        subscription = new CompositeSubscription();
        if (Helper.hasZendeskAlert()) {
            settingsAlert.setVisibility(View.VISIBLE);
        } else {
            settingsAlert.setVisibility(View.GONE);
        }

        // Both streams are subscribed on the IO scheduler and observed on the main thread, so
        // their callbacks may touch views directly.
        subscription.add(viewModel.getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // The contact row gets its listener only after a user arrives, since the
                    // support call needs that user; each emission replaces it with one holding the
                    // newest user, and opening support clears the stored alert flag.
                    contactUs.setOnClickListener(v -> {
                        ZendeskUtils.gotoZendeskSupport(getActivity(), user);
                        Helper.setZendeskAlert(false);
                    });
                    userId = user.getId();
                    userLoaded = true;
                    updateClubStatusRow();
                }));

        subscription.add(viewModel.getClub()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clubResponse -> {
                    clubInviteOnly = clubResponse.getClub().getClubStatus();
                    // The manager check waits until the user subscription has also emitted.
                    managerId = clubResponse.getManager().getId();
                    clubLoaded = true;
                    updateClubStatusRow();
                }));
    }

    /**
     * Leaves the row's visibility as the layout has it until both streams have emitted; then, for
     * example, userId 42 with managerId 42 shows the row and managerId 7 hides it with GONE.
     */
    private void updateClubStatusRow() {
        if (!userLoaded || !clubLoaded) {
            return;
        }
        isManager = managerId == userId;
        changeClubStatus.setVisibility(isManager ? View.VISIBLE : View.GONE);
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    @Override public String getFragmentTag() {
        return SECTION.getTag();
    }

    /**
     * Redraws the flag at once; if the views are not bound yet nothing is drawn, and setupViews
     * draws it later.
     */
    public void setUserCountryIso(String countryIso) {
        userCountryIso = countryIso;
        updateCountryFlag();
    }

    /**
     * Only stores the role; the role image is drawn from it in setupViews.
     */
    public void setUserRole(String role) {
        userRole = role;
    }

    /**
     * The flag changes only when the code is non-null, present in FLAG_MAP, the image view is
     * bound and langToFlag does not return -1; otherwise the current image stays.
     */
    private void updateCountryFlag() {
        if (userCountryIso != null && FlagUtils.FLAG_MAP.containsKey(userCountryIso) && nationalityImage != null &&
                FlagUtils.langToFlag(userCountryIso) != -1) {
            nationalityImage.setImageResource(FlagUtils.langToFlag(userCountryIso));
        }
    }

    /**
     * A null or unknown role has no ROLE_MAP entry and leaves the image unchanged.
     */
    private void updateRoleImage() {
        if (ImageUtils.ROLE_MAP.get(userRole) != null) {
            roleImage.setImageResource(ImageUtils.ROLE_MAP.get(userRole));
        }
    }

    public void setLogoutImage(SessionManager.LoginMethod loginMethod) {
        this.loginMethod = loginMethod;
    }

    private void gotoChangeClubActivity() {
        Intent registerClubIntent = new Intent(getActivity(), RegisterClubActivity.class);
        registerClubIntent.putExtra("change_club_request", true);
        // Started from the activity, so HomeActivity.onActivityResult receives request code 1313.
        getActivity().startActivityForResult(registerClubIntent, 1313);
    }

    /**
     * Both the name and the role callbacks refresh everything through updateAllInfo.
     */
    private void showChangeNameRoleDialog(ChangeRoleNameDialog.Type type) {
        ChangeRoleNameDialog dialog = new ChangeRoleNameDialog(getActivity(), type, new ChangeRoleNameDialog.ConfirmButtonListener() {
            @Override public void onNameChanged() {
                viewModel.updateAllInfo();
            }
            @Override public void onRoleChangeListener() {
                viewModel.updateAllInfo();
            }
        });
        dialog.show();
    }

    /**
     * Receives the status cached from the last club emission.
     */
    private void showChangeClubStatusDialog(int currentClubStatus) {
        ChangeClubStatusDialog dialog = new ChangeClubStatusDialog(getActivity(), currentClubStatus, () -> {
            viewModel.updateAllInfo();
        });
        dialog.show();
    }

    private void showChangeNationalityDialog() {
        ChangeNationalityDialog dialog = new ChangeNationalityDialog(getActivity(), () -> {
            viewModel.updateAllInfo();
        });
        dialog.show();
    }

    /**
     * Opens the privacy policy dialog on a fixed page address.
     */
    private void showPrivacyPopupDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(getActivity(), "https://game.example/popup/privacy?utm_source=app&utm_medium=popup&utm_campaign=privacy-policy");
        dialog.show();
    }

    /**
     * On a pick the user is updated first, then setLocale applies the language and finishes the
     * activity.
     */
    private void showChangeLanguageDialog() {
        ChangeLanguageDialog dialog = new ChangeLanguageDialog(getActivity(),
                newLangIso -> {
                    // update user
                    viewModel.updateUser();
                    // update config
                    setLocale(newLangIso);
                }, userCountryIso);
        dialog.show();
    }

    /**
     * The logout request is sent only when the user confirms the warning.
     */
    private void showLogoutDialog() {
        WarningDialog dialog = new WarningDialog(getActivity(),
                WarningDialog.DialogType.LOGOUT);
        dialog.setConfirmButtonClickListener(() -> {
            viewModel.sendLogoutRequest();
        });
        dialog.show();
    }

    /**
     * Called by the debounced click listener that SettingsFragment_ViewBinding puts on the
     * language row.
     */
    public void onChangeLanguageBtnPressed() {
        showChangeLanguageDialog();
    }

    /**
     * Requires a non-null code and an attached fragment, since getContext and getActivity are
     * dereferenced; "id" is turned into "in", the older Indonesian code used by Java's Locale and
     * Android's resource folders, so "id" yields Locale("in").
     */
    public void setLocale(String lang) {
        if (lang.equals("id")) {
            lang = "in";
        }
        myLocale = new Locale(lang);
        Resources res = getContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Updates the shared Resources object in place, so strings loaded after this point come
        // from the new locale.
        res.updateConfiguration(conf, dm);
        // Starts the host activity again from its own intent, so newly inflated views load strings
        // in the new locale, and finishes this one so it does not stay on the back stack.
        startActivity(getActivity().getIntent());
        getActivity().finish();
    }

    @Override
    protected int getLayoutResId() {
        // The inflated layout must hold every id that SettingsFragment_ViewBinding requires, or
        // binding fails.
        return R.layout.fragment_settings;
    }
}
