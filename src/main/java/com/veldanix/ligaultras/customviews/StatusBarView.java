/*
 * Shows the player's cash, gold, level and energy in a bar, and passes taps on its buttons and
 * icons to listeners that the host sets. Both constructors inflate the layout, bind the child
 * views and build a StatusBarViewModel from the application's user and shop data models. While the
 * view is attached to a window, bind subscribes to the view model's streams and writes each value
 * into the matching view on the main thread. Detaching unsubscribes all of those streams. Energy
 * emissions also update fields (energyFull, the click flag, cdtStarted) that the energy icon tap
 * and the energy dialog depend on.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.customviews.viewmodel.StatusBarViewModel;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.popups.EnergyDialog;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.veldanix.ligaultras.utils.Helper;
import com.veldanix.ligaultras.utils.NumberUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StatusBarView extends RelativeLayout {

    @BindView(R.id.statusbar_dollar_amount) TextView moneyAmountTw;
    @BindView(R.id.statusbar_gold_amount) TextView goldAmountTw;
    @BindView(R.id.statusbar_energy_has) TextView energyHasAmount;
    @BindView(R.id.statusbar_energy_max) TextView energyMaxAmount;
    @BindView(R.id.statusbar_energy_alert) ImageView energyAlertIw;
    @BindView(R.id.statusbar_energy_icon) ImageView energyIconIw;
    @BindView(R.id.statusbar_promotion_alert) ImageView promotionAlertIw;
    @BindView(R.id.status_bar_daily_reward_alert) ImageView dailyRewardAlertIw;
    @BindView(R.id.statusbar_level_amount) TextView levelAmountTw;
    @BindView(R.id.statusbar_backbutton) RelativeLayout backButton;
    @BindView(R.id.statusbar_homeButton) RelativeLayout homeButton;
    @BindView(R.id.statusbar_shop_container) RelativeLayout shopContainer;
    @BindView(R.id.status_bar_double_influence_container) LinearLayout doubleInfluenceContainer;
    @BindView(R.id.status_bar_shopcart_image) ImageView shopCartIw;

    private OnShopButtonClickListener onShopButtonClickListener;
    private OnBackButtonClickListener onBackButtonClickListener;
    private HomeButtonClickListener homeButtonClickListener;
    private IconClickListener iconClickListener;
    /**
     * True once the open energy dialog has been given its countdown value. It is reset when the
     * dialog closes, or when it is found not showing, so the next remaining-time emission fills
     * the dialog again.
     */
    private boolean cdtStarted = false;
    /**
     * The last dialog built by an energy icon tap, or null before the first tap. Remaining-time
     * emissions update it only while it is showing.
     */
    private EnergyDialog energyDialog;
    /**
     * Mirrors the latest energy increment alert. It is false from initView until that stream emits
     * true, so energy icon taps do nothing before then.
     */
    private boolean shouldEnableEnergyIconClick;
    /**
     * Passed to EnergyDialog.setFields in place of a remaining time when energy is full.
     */
    public static final int TIMER_BLOCKED = -1;
    /**
     * Holds the latest value from the remaining-time stream.
     */
    private int energyRemainingtime;
    private StatusBarViewModel statusBarViewModel;
    /**
     * A new instance is created on every attach, because a CompositeSubscription cannot take new
     * subscriptions once it has been unsubscribed.
     */
    private CompositeSubscription subscription;
    //when full, the energy dialog gets TIMER_BLOCKED instead of a countdown
    private boolean energyFull = false;
    /**
     * These are pixel values converted once from 9dp and 18dp. The cart image sits higher when an
     * offer cart is shown.
     */
    private int shopCartTopMarginWithOffer;
    private int shopCartTopMarginWithoutOffer;

    public interface OnShopButtonClickListener {
        void onShopButtonClicked();
    }

    public interface OnBackButtonClickListener {
        void onBackButtonClicked();
    }

    public interface HomeButtonClickListener {
        void onHomeButtonClicked(View v);
    }


    /**
     * Both constructors do the same setup. The view model is built eagerly so that bind can
     * subscribe as soon as the view is attached.
     */
    public StatusBarView(Context context) {
        super(context, null);
        initView(context);
        initViewModel(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initViewModel(context);
    }

    private void initView(Context context) {
        // Inflates view_statusbar with this view as root, so the layout's views become children of
        // this RelativeLayout. The @BindView fields and @OnClick methods are then bound to those
        // views, and the returned Unbinder is not kept.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_statusbar, this));
        shouldEnableEnergyIconClick = false;

        shopCartTopMarginWithOffer = (int) DimenUtils.convertDpToPixel(9, context);
        shopCartTopMarginWithoutOffer = (int) DimenUtils.convertDpToPixel(18, context);
    }

    private void initViewModel(Context context) {
        // The cast requires the application object to be a LigaUltrasApp; any other application
        // class throws ClassCastException here.
        statusBarViewModel = new StatusBarViewModel(((LigaUltrasApp) context.getApplicationContext()).getUserDataModel(), ((LigaUltrasApp) context.getApplicationContext()).getShopDataModel());
    }

    public void setOnShopButtonClickListener(OnShopButtonClickListener onShopButtonClickListener) {
        this.onShopButtonClickListener = onShopButtonClickListener;
    }

    /**
     * Setting a back listener also shows the back button. setBackButtonInvisible hides the button
     * again but leaves the listener in place.
     */
    public void setOnBackButtonClickListener(OnBackButtonClickListener onBackButtonClickListener) {
        this.onBackButtonClickListener = onBackButtonClickListener;
        backButton.setVisibility(VISIBLE);
    }

    public void setBackButtonInvisible() {
        backButton.setVisibility(INVISIBLE);
    }

    public void setIconClickListener(IconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    /**
     * Each click handler does nothing when its listener is unset.
     */
    @OnClick(R.id.statusbar_shop_container) public void onShopContainerPressed() {
        if (onShopButtonClickListener != null) {
            onShopButtonClickListener.onShopButtonClicked();
        }
    }

    @OnClick(R.id.statusbar_backbutton) public void onBackButtonPressed() {
        if (onBackButtonClickListener != null) {
            onBackButtonClickListener.onBackButtonClicked();
        }
    }

    /**
     * Passes the home button view itself to the listener.
     */
    @OnClick(R.id.statusbar_homeButton) public void onLogoutButtonPressed() {
        if (homeButtonClickListener != null)
            homeButtonClickListener.onHomeButtonClicked(homeButton);
    }

    /**
     * The tap acts only while the energy alert has enabled clicks and an icon listener is set.
     * Each tap builds a new dialog and replaces energyDialog. Buying sends the refill request and
     * cancels that dialog. Closing the dialog resets cdtStarted, so the next remaining-time
     * emission can fill a later dialog. The view model is then asked to update the user.
     */
    @OnClick(R.id.statusbar_energy_icon) public void onEnergyIconPressed() {
        if (shouldEnableEnergyIconClick) {
            if (iconClickListener != null) {
                EnergyDialog dialog = new EnergyDialog(getContext());
                energyDialog = dialog;
                // The lambda uses the local dialog rather than the field, so it cancels this
                // dialog even after a later tap has replaced energyDialog.
                energyDialog.setEnergyPurchaseBtnClickListener(()->{
                    statusBarViewModel.sendBuyEnergyRefillRequest();
                    dialog.cancel();
                });
                energyDialog.setEnergyDialogClosedListener(()->{
                    cdtStarted = false;
                });

                // These are the Helper values stored by setEnergyProgress.
                if (Helper.getCurrent_energy() <= Helper.getCurrent_max_energy()) {
                    energyDialog.show();
                }
                statusBarViewModel.updateUser();
            }
        }
    }

    /**
     * The gold and cash icons open the shop at their own tab. The level icon goes to the home
     * screen's training section.
     */
    @OnClick(R.id.statusbar_gold_icon) public void onGoldIconPressed() {
        if (iconClickListener != null) {
            iconClickListener.onIconClicked(ShopTabsView.Section.GOLD);
        }
    }
    @OnClick(R.id.statusbar_dollar_icon) public void onCashIconPressed() {
        if (iconClickListener != null) {
            iconClickListener.onIconClicked(ShopTabsView.Section.CASH);
        }
    }
    @OnClick(R.id.statusbar_level_icon) public void onLevelIconPressed() {
        if (iconClickListener != null) {
           iconClickListener.onIconClickedGoSection(HomeActivity.Section.TRAINING);
        }
    }


    public interface IconClickListener {
        void onIconClicked(ShopTabsView.Section section);
        void onIconClickedGoSection(HomeActivity.Section section);
    }

    /**
     * GONE, not INVISIBLE, so a hidden badge takes up no layout space.
     */
    public void showEnergyAlert(boolean alert) {
        if (alert) {
            energyAlertIw.setVisibility(VISIBLE);
        } else {
            energyAlertIw.setVisibility(GONE);
        }
    }

    public void showPromotionAlert(boolean alert) {
        if (alert) {
            promotionAlertIw.setVisibility(VISIBLE);
        } else {
            promotionAlertIw.setVisibility(GONE);
        }
    }

    public void setMoneyAmount(String amount) {
        moneyAmountTw.setText(amount);
    }
    public void setGoldAmount(String amount) {
        goldAmountTw.setText(amount);
    }

    /**
     * Updates with a max of zero or less are ignored, which leaves the previous text and Helper
     * values unchanged. Current energy is shortened by NumberUtils and followed by a slash, and
     * max is shown in full in a second view. Both values are also copied to Helper for the energy
     * icon tap.
     */
    public void setEnergyProgress(int current, int max) {
        if (max <= 0) return;
        energyHasAmount.setText(NumberUtils.convertNumberToShortVersion(current) + "/");
        energyMaxAmount.setText("" + max);
        Helper.setCurrent_max_energy(max);
        Helper.setCurrent_energy(current);
    }


    /**
     * Subscriptions exist only while the view is attached, and each re-attach creates fresh ones.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    @Override protected void onDetachedFromWindow() {
        unbind();
        super.onDetachedFromWindow();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        // Each stream subscribes on the io scheduler and delivers on the main thread, because
        // every handler writes to views.
        subscription.add(statusBarViewModel.getCashAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setMoneyAmount)
        );

        subscription.add(statusBarViewModel.getEnergyLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserEnergy energy)->{
                          setEnergyProgress(energy.getCurrentEnergy(),energy.getMaxEnergy());
                          // This is true only when current equals max exactly: 20 of 20 gives
                          // true, 19 of 20 gives false.
                          energyFull = (energy.getMaxEnergy() == energy.getCurrentEnergy());
                          // Three or less shows the red icon; for example, 3 is red and 4 is
                          // normal.
                          if(energy.getCurrentEnergy()<=3){
                              energyIconIw.setImageResource(R.drawable.ic_energy_red);
                          }else {
                              energyIconIw.setImageResource(R.drawable.ic_energy);
                          }
                }));

        // Every emission plays the pulse animation; the emitted value itself is ignored.
        subscription.add(statusBarViewModel.getUserEnergyUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(type -> showPulseAnimation()));

        subscription.add(statusBarViewModel.getGoldAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setGoldAmount)
        );

        // One flag drives both the badge and whether energy icon taps open the dialog.
        subscription.add(statusBarViewModel.getEnergyIncrementAlert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean alert)->{
                        showEnergyAlert(alert);
                        if(alert){
                            shouldEnableEnergyIconClick = true;
                        }else {
                            shouldEnableEnergyIconClick = false;
                        }
                })
        );

        subscription.add(statusBarViewModel.getUserLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(levelAmountTw::setText)
        );

        subscription.add(statusBarViewModel.getUserDailyRewardStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean hasUnseenDaily)-> {
                    if (hasUnseenDaily) {
                        dailyRewardAlertIw.setVisibility(VISIBLE);
                    } else {
                        dailyRewardAlertIw.setVisibility(GONE);
                    }
                })
        );

        // combineLatest emits the latest cash offer and gold offer values whenever either changes,
        // once both have emitted. Both are moved to the main thread first, so the combiner can touch
        // views.
        subscription.add(Observable.combineLatest(
                statusBarViewModel.hasCashOffer().observeOn(AndroidSchedulers.mainThread()),
                statusBarViewModel.hasUserGoldOffer().observeOn(AndroidSchedulers.mainThread()),
                (Boolean hasCashOffer, Boolean hasGoldOffer) -> {
                    // A gold offer takes priority over a cash offer, so if both are true the gold
                    // cart is shown. Any offer uses the 9dp margin and no offer uses the 18dp
                    // margin.
                    if (hasGoldOffer) {
                        shopCartIw.setImageResource(R.drawable.ic_shop_cart_gold);
                        setCartImageTopMargin(shopCartTopMarginWithOffer);
                    } else if (hasCashOffer) {
                        shopCartIw.setImageResource(R.drawable.ic_shop_cart_cash);
                        setCartImageTopMargin(shopCartTopMarginWithOffer);
                    } else {
                        shopCartIw.setImageResource(R.drawable.ic_shop_cart);
                        setCartImageTopMargin(shopCartTopMarginWithoutOffer);
                    }
                    // The combiner's result is null and the subscriber ignores it. All of the work
                    // happens as side effects inside the combiner.
                    return null;
                }).subscribe(o -> {
            })
        );

        subscription.add(statusBarViewModel.getPromotionAlert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((e) -> {
                    Bundle bundle = new Bundle();
                    String promoAlerterror = "Error_Statusbarview_" + e.getMessage();
                    BaseActivity.mFirebaseAnalytics.logEvent(promoAlerterror, bundle);
                })
                .subscribe((Boolean hasAvailablePromotion)-> {
                    // An Error thrown while updating the badge is caught and logged under a
                    // lowercase prefix, so the subscription keeps receiving values.
                    try {
                        showPromotionAlert(hasAvailablePromotion);
                    } catch (Error e) {
                        Bundle bundle = new Bundle();
                        String promoAlerterror = "Error_statusbarview_" + e.getMessage();
                        BaseActivity.mFirebaseAnalytics.logEvent(promoAlerterror, bundle);
                    }
                }, (Throwable e) -> {
                    // Already logged in doOnError.
                })
        );

        // Every value is stored, but the dialog is filled only once per showing: it must exist, be
        // showing and not yet be filled. When energy is full it gets TIMER_BLOCKED; otherwise it
        // gets the time. A dialog that exists but is closed resets the flag.
        subscription.add(statusBarViewModel.getEnergyRemainingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Integer time)->{
                    energyRemainingtime = time;
                    if (energyDialog != null && !cdtStarted && energyDialog.isShowing()) {
                        if (energyFull) {
                            energyDialog.setFields(TIMER_BLOCKED);
                        } else energyDialog.setFields(time);
                        cdtStarted = true;
                    } else if (energyDialog != null && !energyDialog.isShowing()) {
                        cdtStarted = false;
                    }
                })
        );
    }

    private void unbind() {
        // This depends on bind having run first, which the attach-then-detach order ensures.
        subscription.unsubscribe();
    }

    private void showPulseAnimation() {
        Animation pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        energyIconIw.startAnimation(pulseAnimation);
    }

    private void setCartImageTopMargin(int margin) {
        // The cast requires the cart image's parent to be a RelativeLayout. Only the top margin is
        // set and the other margins become zero. Setting the params again makes the view lay out
        // again.
        RelativeLayout.LayoutParams LLParams = (RelativeLayout.LayoutParams) shopCartIw.getLayoutParams();
        LLParams.setMargins(0,margin,0,0);
        shopCartIw.setLayoutParams(LLParams);
    }
}
