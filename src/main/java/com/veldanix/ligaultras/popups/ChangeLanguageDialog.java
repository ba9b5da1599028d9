/*
 * Shows a list of language codes with a flag for the current language, preselects the user's
 * language and sends a change request on confirm. setupViews fills languagesList. On attach, bind
 * subscribes to the user's language, which builds the adapter and selects the matching row, and to
 * change-request responses, then calls updateUser. A row press stores its code in selectedIsoCode.
 * Confirm sends a request only when that code differs from the loaded defaultIsoCode, and
 * otherwise just closes. Detach unsubscribes both streams.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.home.adapter.LanguageListAdapter;
import com.veldanix.ligaultras.popups.viewmodel.ChangeLanguageViewModel;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangeLanguageDialog extends BaseDialog {

    private ConfirmButtonListener confirmButtonListener;
    private String selectedIsoCode;
    private String defaultIsoCode;

    private ChangeLanguageViewModel viewModel;
    private LanguageListAdapter languageListAdapter;
    private CompositeSubscription subscription;

    ImageView languageImage;

    ListView languagesListView;

    List<String> languagesList;

    public ChangeLanguageDialog(Context context, ConfirmButtonListener confirmButtonListener, String currentLanguage) {
        super(context);
        // languageImage is used below in this constructor, so it must already be bound when
        // super(context) returns.
        alignDialogScreenMatchParent();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViewModel();
        this.confirmButtonListener = confirmButtonListener;
        if (currentLanguage != null) {
            // The flag is set only when the code is a FLAG_MAP key and langToFlag does not return
            // -1; a null or unknown code leaves the layout's image as it is.
            if (FlagUtils.FLAG_MAP.containsKey(currentLanguage)) {
                if (FlagUtils.langToFlag(currentLanguage) != -1) {
                    languageImage.setImageResource(FlagUtils.langToFlag(currentLanguage));
                }
            }
        }
    }

    @Override
    protected void setupViews() {
        // The order here is the row order, and index 0 ("en") is the fallback row that
        // populateLanguages selects.
        languagesList =
                new ArrayList<String>(Arrays.asList("en", "el", "mk", "ro", "sr", "hr", "ba", "dk", "es",
                        "nl", "si", "sk", "sv", "ua", "pl", "pt", "it", "hu", "ru", "ka", "al", "ar", "fr", "de", "id"));
    }

    private void initViewModel() {
        SessionManager sm = SessionManager.getInstance(getContext());
        String accessToken = sm.getAccessToken();
        LigaUltrasApp app = (LigaUltrasApp)getContext().getApplicationContext();
        viewModel = new ChangeLanguageViewModel(app.getHomeScreenApiService(), app.getUserDataModel(), accessToken);
    }

    /**
     * The position comes from a list click or from populateLanguages. The adapter index is set for
     * any position, but selectedIsoCode changes only when the position is inside languagesList.
     */
    public void onLanguageItemPressed(int position) {
        languageListAdapter.setSelectedIndex(position);
        if (languagesList.size() > position) {
            selectedIsoCode = languagesList.get(position);
            languagesListView.setSelection(position);
        }
        languageListAdapter.notifyDataSetChanged();
    }

    public void onCloseButtonPressed() {
        cancel();
    }

    /**
     * Linear search that returns the first matching index, or -1 when the code is absent; langauge
     * must be non-null because equals is called on it.
     */
    private int getSelectedLanguageIndex(List<String> languages, String langauge) {
        for (int i = 0; i < languages.size(); i++) {
            if (langauge.equals(languages.get(i))) {
                    return i;
            }
        }
        return -1;
    }

    private void populateLanguages(List<String> languages, String defaultLanguage) {
        // A new adapter is built on every language emission, so a repeated emission replaces the
        // list and resets the selection.
        languageListAdapter = new LanguageListAdapter(getContext(), R.layout.register_language_dropdown, languages);
        languagesListView.setAdapter(languageListAdapter);
        int index = getSelectedLanguageIndex(languages, defaultLanguage);
        // For example, "fr" gives index 22 and that row is selected, while an absent code such as
        // "xx" gives -1 and row 0 is selected.
        if (index >= 0) {
            onLanguageItemPressed(index);
        } else {
            //if the user's language is not in the list, this resets to English
            onLanguageItemPressed(0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        // The language is fetched on the io scheduler and delivered on the main thread, where the
        // adapter and list can be touched; a null language leaves the list without an adapter and
        // selectedIsoCode null.
        subscription.add(viewModel.getUserLanguage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
                @Override
                public void call(String language) {
                    if (language != null) {
                        defaultIsoCode = language;
                        populateLanguages(languagesList, language);
                    }
                }
            }));

        // Responses are delivered on the main thread. A successful one passes the stored
        // selectedIsoCode to the listener and closes the dialog; an error shows its message and
        // closes it.
        subscription.add(viewModel.changeLanguageRequest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<BaseResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    cancel();
                }

                @Override
                public void onNext(BaseResponse response) {
                    if (response.isSuccessful()) {
                        if (confirmButtonListener != null) {
                            confirmButtonListener.onChangeLanguage(selectedIsoCode);
                        }
                        cancel();
                    } else {
                        Toast.makeText(getContext(), response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }));

        viewModel.updateUser();

    }

    @Override
    public void onDetachedFromWindow() {
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        // subscription is created in bind, so this relies on onAttachedToWindow having run before
        // detach.
        subscription.unsubscribe();
    }

    public void onConfirmButtonPressed() {
        // For example, with a default of "de", picking "de" again or having no selection closes
        // the dialog without a request; picking "fr" sends one.
        if (selectedIsoCode != null && !selectedIsoCode.equals(defaultIsoCode)) {
            viewModel.sendChangeLanguageRequest(selectedIsoCode);
        } else {
            cancel();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_change_language;
    }


    /**
     * Receives the new code only after the server reports success.
     */
    public interface ConfirmButtonListener {
        void onChangeLanguage(String language);
    }
}
