/*
 * Shows a new-season offer popup built from a NewSeasonPack. It shows the gold and cash amounts
 * and the old, struck-through price beside the new one, and picks images by the last character of
 * the pack id. Construction fills these fields, creates a BannerNewSeasonViewModel from the
 * application's menu data model, and asks it to update the menu. While attached to a window, the
 * dialog subscribes to the view model's remaining-time stream: it shows each formatted value on
 * the timer and dismisses itself when an empty string arrives, and detaching unsubscribes. The
 * purchase button reports the pack id to the listener and cancels, while the close button
 * dismisses.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.NewSeasonPack;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.customviews.viewmodel.BannerNewSeasonViewModel;
import com.veldanix.ligaultras.utils.NumberUtils;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewSeasonDialog extends BaseDialog {

    @BindView(R.id.season_offer_timer)
    public TextView timer;
    @BindView(R.id.gold_tv)
    public TextView goldTv;
    @BindView(R.id.cash_tv)
    public TextView cashTv;
    @BindView(R.id.old_money_tv)
    public TextView oldPriceTv;
    @BindView(R.id.new_money_tv)
    public TextView newPriceTv;
    @BindView(R.id.popup_newseason_purchase_button)
    public RelativeLayout purchaseButton;
    @BindView(R.id.dialog_close_button)
    public ImageButton closeButton;
    @BindView(R.id.gold_iv)
    public ImageView goldIv;
    @BindView(R.id.cash_iv)
    public ImageView cashIv;

    NewSeasonPack newSeasonPack;
    Context context;

    private PurchaseNewSeasonButtonClickListener listener;
    private CompositeSubscription subscription;
    private BannerNewSeasonViewModel viewModel;

    /**
     * setFields reads the bound views, so they must be available once super(context) returns;
     * initViewModel needs the application object to be a LigaUltrasApp.
     */
    public NewSeasonDialog(Context context, NewSeasonPack newSeasonPack) {
        super(context);

        this.newSeasonPack = newSeasonPack;
        this.context = context;

        setFields();
        initViewModel();
        viewModel.updateMenu();
    }

    public void setPurchaseNewSeasonButtonClickListener(PurchaseNewSeasonButtonClickListener listener) {
        this.listener = listener;
    }

    private void initViewModel() {
        // The cast requires the application object to be a LigaUltrasApp.
        LigaUltrasApp app = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new BannerNewSeasonViewModel(app.getMenuDataModel());
    }

    private void setFields() {

        goldTv.setText("+ " + newSeasonPack.getGold() + " Gold");
        // The cash amount's longValue() is shortened by NumberUtils.convertNumberToShortVersion
        // before the " Cash" suffix is added.
        cashTv.setText("+ " + NumberUtils.convertNumberToShortVersion(newSeasonPack.getCash().longValue()) + " Cash");
        newPriceTv.setText(newSeasonPack.getPrice() + "€");
        oldPriceTv.setText(newSeasonPack.getOldPrice() + "€");
        // OR-ing in the strike-through flag keeps the existing paint flags while crossing out the
        // old price.
        oldPriceTv.setPaintFlags(oldPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The last character of the id picks the image set: an id ending in "2" uses the _2
        // drawables, any other ending leaves the layout's images, and an empty id makes substring
        // throw.
        switch (newSeasonPack.getId().substring(newSeasonPack.getId().length() - 1)) {
            case "1":
                goldIv.setImageResource(R.drawable.ic_popup_new_season_gold_1);
                cashIv.setImageResource(R.drawable.ic_popup_new_season_cash_1);
                break;
            case "2":
                goldIv.setImageResource(R.drawable.ic_popup_new_season_gold_2);
                cashIv.setImageResource(R.drawable.ic_popup_new_season_cash_2);
                break;
            case "3":
                goldIv.setImageResource(R.drawable.ic_popup_new_season_gold_3);
                cashIv.setImageResource(R.drawable.ic_popup_new_season_cash_3);
                break;
        }

        // The close button dismisses without calling the purchase listener.
        closeButton.setOnClickListener(view -> dismiss());

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        bind();
    }

    @Override
    public void onDetachedFromWindow() {
        unbind();

        super.onDetachedFromWindow();
    }

    private void bind() {
        subscription = new CompositeSubscription();

        // The stream is subscribed on the io scheduler and observed on the main thread, so the
        // timer TextView is updated on the UI thread.
        subscription.add(viewModel.getNewSeasonRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((timeFormatted) -> {
                    // An empty string signals that the countdown has ended, so the dialog
                    // dismisses itself.
                    if (!timeFormatted.isEmpty()) {
                        timer.setText(timeFormatted);
                    } else {
                        if (timer != null) {
                            dismiss();
                        }
                    }
                }));
    }

    private void unbind() {
        // Relies on bind having run, because subscription is created there.
        subscription.unsubscribe();
    }

    @OnClick(R.id.popup_newseason_purchase_button)
    public void onBuyButtonPressed() {

        if (listener != null) {
            listener.onConfirmNewSeasonOfferClicked(newSeasonPack.getId());
        }
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_new_season;
    }

    @Override
    protected void setupViews() {

    }

    public interface PurchaseNewSeasonButtonClickListener {
        void onConfirmNewSeasonOfferClicked(String id);
    }
}
