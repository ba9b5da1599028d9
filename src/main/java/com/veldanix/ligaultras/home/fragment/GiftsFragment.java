/*
 * Shows the player's received gifts and lets them send one gift by picking from three cards in a
 * popup, with sending gated by a countdown. onResume subscribes to the view model's streams
 * through bind() and then requests the gift index. The index response fills the list and starts
 * the countdown when the server reports seconds left. Pressing the send button opens the popup and
 * requests cards, which populateDialog lays out; a card tap stores the choice, and a submit tap
 * sends the gift and starts a six-hour countdown. The send button's current drawable doubles as
 * its enabled state, and onPause tears down subscriptions and the timer.
 */
package com.veldanix.ligaultras.home.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.gifts.model.CreateCardsModel;
import com.veldanix.ligaultras.api.gifts.model.CreateCustomModel;
import com.veldanix.ligaultras.api.gifts.model.IndexCustomModel;
import com.veldanix.ligaultras.api.gifts.model.IndexGiftsModel;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.GiftAdapter;
import com.veldanix.ligaultras.home.viewmodel.GiftsViewModel;
import com.veldanix.ligaultras.utils.DateUtils;
import com.veldanix.ligaultras.utils.Helper;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment for the gifts section; as the adapter's listener it receives collect taps, and it keeps
 * the pending collect's type and amount in fields until the server answers.
 */
public class GiftsFragment extends BaseFragment implements GiftAdapter.ListAdapterListener{

    private boolean areCardsLoaded = false;
    /**
     * Holds every stream subscription made by bind(). It is created anew on each resume and
     * unsubscribed on each pause, so responses arriving while paused are not delivered here.
     */
    private CompositeSubscription subscription;
    private GiftsViewModel giftsViewModel;
    private RecyclerView.LayoutManager layoutManager;
    private GiftAdapter giftAdapter;
    /**
     * The most recently created gift popup; null until the send button is first pressed.
     * populateDialog does nothing while it is null.
     */
    private Dialog dialog = null;
    /**
     * Countdown length in seconds used after a gift is sent: 6*60*60 = 21600 s, which startTimer
     * turns into 21,600,000 ms.
     */
    private long time_interval = 6*60*60;
    /**
     * Set once a card is chosen, either by a tap or because the server marks a card active, so
     * later card taps are ignored. dismissDialog and onDestroyView clear it.
     */
    private boolean user_selected = false;

    /**
     * At most one countdown runs at a time; startTimer does nothing while this is non-null, so
     * cancelTimer must run before a new countdown can start.
     */
    private CountDownTimer cdTimer = null;

    /**
     * Type and amount of the gift whose collect request is in flight, written by collect() and
     * read by the collect response handler; "" and -1 until the first collect.
     */
    private String current_type = "";
    private int current_amount = -1;

    /**
     * Rebuilt from each cards response; populateDialog needs exactly three entries to show the
     * cards.
     */
    private List<CreateCustomModel> cardsList = new ArrayList<>();
    /**
     * Cleared and refilled on every index response and handed to each new GiftAdapter.
     */
    private List<IndexCustomModel> giftsList = new ArrayList<>();

    /**
     * Section whose tag getFragmentTag returns to identify this fragment.
     */
    public static final HomeActivity.Section SECTION = HomeActivity.Section.GIFTS;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.info_text)
    TextView info_text;
    @BindView(R.id.btn_gift)
    ImageView btn_gift;
    @BindView(R.id.btn_gift_text)
    TextView btn_gift_text;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is built here so that it exists before onResume calls bind() and
        // getGifts().
        initViewModel();
    }

    private void initViewModel(){
        // Needs an attached activity whose application is LigaUltrasApp, since the cast fails for
        // any other application class.
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        // Gets the gifts, user and menu data models from the application object, so every instance
        // works on the same app-wide models.
        giftsViewModel = new GiftsViewModel(app.getGiftsDataModel(), app.getUserDataModel(), app.getMenuDataModel());
    }

    @Override
    protected void setupViews(View rootView) {
        // Hook from BaseFragment; only the list needs setting up here.
        setupListView();
    }

    private void setupListView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // A pull only hides the refresh spinner at once; it does not reload the gifts.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gifts;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Switching to the disabled image also blocks btn_gift_pressed, because the press handler
        // treats this drawable as "disabled".
        btn_gift.setImageResource(R.drawable.send_disabled);

        giftsViewModel.getMenuDataModel().updateMenu();

        // Subscriptions go before the timer is cancelled; while paused neither responses nor ticks
        // update the views.
        unbind();

        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribing first ensures the index response triggered below is observed.
        bind();

        // Clears any timer left from before the pause so the index response can start a fresh one
        // with the server's remaining time.
        cancelTimer();

        // Helper's flag outlives this fragment: startTimer sets it and onFinish clears it. While
        // it is set, a disabled button and zeroed label are shown until the index response
        // restarts the real countdown.
        if(Helper.isTimerActive()){
            btn_gift.setImageResource(R.drawable.send_disabled);
            btn_gift_text.setText("Send next gift in: 00:00:00");
        }
        else{
            btn_gift_text.setText("");
        }

        // Result arrives on the index stream subscribed in bind().
        giftsViewModel.getGifts();
    }

    @Override
    public void onDestroyView() {
        if(dialog!=null){
            dialog.dismiss();
            user_selected = false;
        }
        super.onDestroyView();
    }

    private void bind() {
        subscription = new CompositeSubscription();

        // Errors from every request come through this one stream; only GIFT_STORE, a failure to
        // store the chosen card, changes the UI beyond a toast.
        subscription.add(
                giftsViewModel.getError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                error -> {
                                    Log.d("testache","Error: "+error.getErrorType()+" - "+error.getErrorMessage());

                                    String errorMessage = error.getErrorMessage();

                                    if (error.getErrorType() == LigaUltrasError.Type.NETWORK_ERROR) {
                                        Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_LONG).show();
                                    }
                                    else if(error.getErrorType() == LigaUltrasError.Type.GIFT_STORE){
                                        // Closes the popup without starting the countdown (false)
                                        // and then re-enables the send button, so the player can
                                        // try again.
                                        dismissDialog(dialog,false);
                                        btn_gift.setImageResource(R.drawable.send_enabled);

                                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                                    }
                                    else {
                                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                                    }
                                }));

        subscription.add(
                giftsViewModel.getIndexModelResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError((e) -> {
                            btn_gift.setImageResource(R.drawable.send_disabled);
                        })
                        .subscribe(indexModel -> {
                            try{
                                // Seconds until the next gift may be sent, read as an int and
                                // widened to long; for example 3600 leads to startTimer(3600), a
                                // 3,600,000 ms countdown.
                                long gift_timer = indexModel.getGiftTimer().intValue();

                                // Needed before startTimer, which ignores the call while a timer
                                // already exists.
                                cancelTimer();

                                if(gift_timer>0){
                                    startTimer(gift_timer);
                                    btn_gift.setImageResource(R.drawable.send_disabled);
                                }
                                else{
                                    btn_gift.setImageResource(R.drawable.send_enabled);
                                    btn_gift_text.setText("");
                                }


                                // Clearing first keeps repeated responses, one per resume, from
                                // piling up duplicate entries.
                                giftsList.clear();

                                for (IndexGiftsModel gift : indexModel.getGifts()){
                                    // Flattens each gift with its sender's username and avatar
                                    // into the row model the adapter uses.
                                    giftsList.add(new IndexCustomModel(gift.getId(), gift.getUser().getUsername(), gift.getUser().getAvatar(), gift.getAmount(), gift.getCreatedAt(), gift.getType(), gift.getJackpot()));
                                }

                                if(giftsList.size()>0){
                                    info_text.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);

                                    // A new adapter is built per response, with this fragment as
                                    // its listener for collect taps.
                                    giftAdapter = new GiftAdapter(getContext(), giftsList, this);
                                    mRecyclerView.setAdapter(giftAdapter);
                                }

                                // An empty response hides the list and shows the message instead.
                                if(giftsList.size()==0){
                                    mRecyclerView.setVisibility(View.GONE);
                                    info_text.setVisibility(View.VISIBLE);
                                    info_text.setText("You have no gifts to collect");
                                }
                            }
                            catch (Exception e){
                                mRecyclerView.setVisibility(View.GONE);
                                info_text.setVisibility(View.VISIBLE);
                                info_text.setText("Could not retrieve the gifts");
                            }
                        }));

        subscription.add(
                giftsViewModel.getCreateModelResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError((e) -> {

                        })
                        .subscribe(createModel -> {
                            try{
                                // Cleared before refilling so the popup always reflects only the
                                // latest response.
                                cardsList.clear();

                                for (CreateCardsModel card : createModel.getCards()){
                                    // Copies the sender's name, avatar and club logo plus the
                                    // card's id, amount, type, jackpot flag and active flag into
                                    // one model per card.
                                    cardsList.add(new CreateCustomModel(card.getUser().getUsername(), card.getUser().getAvatar(), card.getUser().getClubLogo(), card.getUserId(), card.getAmount(), card.getType(), card.getJackpot(), card.getActive()));
                                }

                                // Fills the popup that btn_gift_pressed opened before requesting
                                // the cards.
                                populateDialog(cardsList);
                            }
                            catch (Exception e){
                                // On any failure an empty list is passed, which makes
                                // populateDialog show its error text because the size is not
                                // three.
                                cardsList.clear();
                                populateDialog(cardsList);
                            }

                        }));

        subscription.add(
                giftsViewModel.getCollectResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError((e) -> {

                        })
                        .subscribe(gift -> {
                            // Runs after the server confirms the collect; the check below then
                            // shows the empty message once the last gift is gone.
                            giftAdapter.removeItem();

                            if(giftsList.size()==0){
                                mRecyclerView.setVisibility(View.GONE);
                                info_text.setVisibility(View.VISIBLE);
                                info_text.setText("You have no gifts to collect");
                            }

                            // Uses the type stored by collect(). For energy the new value is
                            // Helper's energy plus the stored amount, for example 50 + 20 = 70. It
                            // is passed with the unchanged maximum, then written back into Helper,
                            // and the order matters because Helper is read before it is updated.
                            if(current_type.equals("energy")){
                                giftsViewModel.getUserModel().updateUserMaxEnergy(Helper.getCurrent_energy()+current_amount, Helper.getCurrent_max_energy());
                                giftsViewModel.getUserModel().updateUserStat(UserDataModel.UserStatUpdateType.ENERGY);

                                Helper.setCurrent_energy(Helper.getCurrent_energy()+current_amount);
                            }
                            else if(current_type.equals("skill")){
                                // Skill gifts take the new level, points, percentage and salary
                                // from the collect response rather than computing them locally.
                                giftsViewModel.getUserModel().updateUserLevel(gift.getPlayerLevel(), gift.getRemainingLevelPoints(), gift.getPlayerLevelPercentage(), gift.getPlayerSalary());

                                giftsViewModel.getUserModel().updateUserStat(UserDataModel.UserStatUpdateType.SKILL);
                            }

                            // Toast shown for every collected gift, whatever its type.
                            Toast.makeText(getContext(),"Gift collected!",Toast.LENGTH_SHORT).show();
                        }));

        // Zips four user-model streams on the main thread. The combiner and subscriber do nothing
        // with the values, and the subscription sits in the composite so unbind releases it with
        // the rest.
        subscription.add(
                Observable.zip(
                        giftsViewModel.getUserModel().getUserLevelUp().observeOn(AndroidSchedulers.mainThread()),
                        giftsViewModel.getUserModel().getUserLevelUpSalary().observeOn(AndroidSchedulers.mainThread()),
                        giftsViewModel.getUserModel().getUserCurrentLevel().observeOn(AndroidSchedulers.mainThread()),
                        giftsViewModel.getUserModel().getUser().observeOn(AndroidSchedulers.mainThread()),
                        (levelUp, levelUpSalary, currentLevel, user) -> {
                            return null;
                        }
                ).subscribe(o -> {})
        );
    }

    private void unbind() {
        // An unsubscribed CompositeSubscription in RxJava 1 cannot take new subscriptions, which
        // is why bind() always creates a new one.
        subscription.unsubscribe();
    }

    @OnClick(R.id.btn_gift)
    public void btn_gift_pressed(){
        // The button's enabled state is read from its image: any drawable whose constant state
        // differs from send_disabled counts as enabled.
        if(btn_gift.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.send_disabled).getConstantState()){
            // The popup opens in its loading state before the cards request, so the response
            // always finds a dialog to fill.
            showGiftsPopup();

            giftsViewModel.getCards();
        }
    }

    public void showGiftsPopup() {
        // A new dialog is created on each press and replaces the field, so populateDialog fills
        // the latest one.
        dialog = new Dialog(getContext(),R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ColorDrawable backgroundColor = new ColorDrawable(Color.BLACK);
        // An alpha of 100 out of 255 gives a black backdrop at about 39% opacity.
        backgroundColor.setAlpha(100);
        dialog.getWindow().setBackgroundDrawable(backgroundColor);

        dialog.setContentView(R.layout.gifts_popup);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        // Placeholder text that populateDialog replaces with the prompt or the error text.
        text.setText("Loading gifts...");

        RelativeLayout close = (RelativeLayout) dialog.findViewById(R.id.close_btn);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only dismisses the popup; it does not start the countdown or
                // disable the send button.
                dialog.dismiss();
            }
        });

        // Back presses and outside taps cannot close the popup, so it ends only through the close
        // button or a submit.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    private void populateDialog(List<CreateCustomModel> cardsList){
        if(dialog!=null){
            TextView text = (TextView) dialog.findViewById(R.id.text);
            RelativeLayout close = (RelativeLayout) dialog.findViewById(R.id.close_btn);
            LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll);
            ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.pb);

            // The three card slots are fixed in the layout, so any other count falls through to
            // the error text.
            if(cardsList.size()==3){
                ll.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                text.setText("CHOOSE A PLAYER");

                //add gift cards here
                ImageView submit = (ImageView) dialog.findViewById(R.id.btn);
                ImageView submit2 = (ImageView) dialog.findViewById(R.id.btn2);
                ImageView submit3 = (ImageView) dialog.findViewById(R.id.btn3);
                ImageView profile = (ImageView) dialog.findViewById(R.id.profile);
                ImageView profile2 = (ImageView) dialog.findViewById(R.id.profile2);
                ImageView profile3 = (ImageView) dialog.findViewById(R.id.profile3);
                ImageView clubLogo = (ImageView) dialog.findViewById(R.id.club_logo);
                ImageView clubLogo2 = (ImageView) dialog.findViewById(R.id.club_logo2);
                ImageView clubLogo3 = (ImageView) dialog.findViewById(R.id.club_logo3);
                TextView name = (TextView) dialog.findViewById(R.id.name);
                TextView name2 = (TextView) dialog.findViewById(R.id.name2);
                TextView name3 = (TextView) dialog.findViewById(R.id.name3);
                TextView amount = (TextView) dialog.findViewById(R.id.amount);
                TextView amount2 = (TextView) dialog.findViewById(R.id.amount2);
                TextView amount3 = (TextView) dialog.findViewById(R.id.amount3);
                ImageView item = (ImageView) dialog.findViewById(R.id.item);
                ImageView item2 = (ImageView) dialog.findViewById(R.id.item2);
                ImageView item3 = (ImageView) dialog.findViewById(R.id.item3);
                RelativeLayout card1 = (RelativeLayout) dialog.findViewById(R.id.card1);
                RelativeLayout card2 = (RelativeLayout) dialog.findViewById(R.id.card2);
                RelativeLayout card3 = (RelativeLayout) dialog.findViewById(R.id.card3);

                name.setText(cardsList.get(0).getName());
                name2.setText(cardsList.get(1).getName());
                name3.setText(cardsList.get(2).getName());

                // Each amount is shortened by NumberUtils and prefixed with "+".
                amount.setText("+" + NumberUtils.convertNumberToShortVersion(cardsList.get(0).getAmount().intValue()));
                amount2.setText("+" + NumberUtils.convertNumberToShortVersion(cardsList.get(1).getAmount().intValue()));
                amount3.setText("+" + NumberUtils.convertNumberToShortVersion(cardsList.get(2).getAmount().intValue()));

                // The gift type picks the icon, and the jackpot flag picks its jackpot variant; a
                // type other than energy, influence or skill leaves the icon as the layout set it.
                if(cardsList.get(0).getType().equals("energy")){
                    item.setImageResource(cardsList.get(0).getJackpot()?R.drawable.gift_btn_energy_jackpot:R.drawable.gift_btn_energy);
                }
                else if(cardsList.get(0).getType().equals("influence")){
                    item.setImageResource(cardsList.get(0).getJackpot()?R.drawable.gift_btn_influence_jackpot:R.drawable.gift_btn_influence);
                }
                else if(cardsList.get(0).getType().equals("skill")){
                    item.setImageResource(cardsList.get(0).getJackpot()?R.drawable.gift_btn_skill_jackpot:R.drawable.gift_btn_skill);
                }

                if(cardsList.get(1).getType().equals("energy")){
                    item2.setImageResource(cardsList.get(1).getJackpot()?R.drawable.gift_btn_energy_jackpot:R.drawable.gift_btn_energy);
                }
                else if(cardsList.get(1).getType().equals("influence")){
                    item2.setImageResource(cardsList.get(1).getJackpot()?R.drawable.gift_btn_influence_jackpot:R.drawable.gift_btn_influence);
                }
                else if(cardsList.get(1).getType().equals("skill")){
                    item2.setImageResource(cardsList.get(1).getJackpot()?R.drawable.gift_btn_skill_jackpot:R.drawable.gift_btn_skill);
                }

                if(cardsList.get(2).getType().equals("energy")){
                    item3.setImageResource(cardsList.get(2).getJackpot()?R.drawable.gift_btn_energy_jackpot:R.drawable.gift_btn_energy);
                }
                else if(cardsList.get(2).getType().equals("influence")){
                    item3.setImageResource(cardsList.get(2).getJackpot()?R.drawable.gift_btn_influence_jackpot:R.drawable.gift_btn_influence);
                }
                else if(cardsList.get(2).getType().equals("skill")){
                    item3.setImageResource(cardsList.get(2).getJackpot()?R.drawable.gift_btn_skill_jackpot:R.drawable.gift_btn_skill);
                }

                // "/png" is removed from the logo URL before loading, and blank_club is shown
                // while loading and when the load fails.
                Glide.with(getContext())//clubLogo
                        .load(cardsList.get(0).getClub_logo().replace("/png",""))
                        .centerCrop()
                        .placeholder(R.drawable.blank_club)
                        .error(R.drawable.blank_club)
                        .into(clubLogo);

                Glide.with(getContext())//clubLogo
                        .load(cardsList.get(1).getClub_logo().replace("/png",""))
                        .centerCrop()
                        .placeholder(R.drawable.blank_club)
                        .error(R.drawable.blank_club)
                        .into(clubLogo2);

                Glide.with(getContext())//clubLogo
                        .load(cardsList.get(2).getClub_logo().replace("/png",""))
                        .centerCrop()
                        .placeholder(R.drawable.blank_club)
                        .error(R.drawable.blank_club)
                        .into(clubLogo3);

                // The player's avatar, with the sample picture shown while loading and on failure.
                Glide.with(getContext())//avatar
                        .load(cardsList.get(0).getAvatar())
                        .centerCrop()
                        .placeholder(R.drawable.sample_player_picture)
                        .error(R.drawable.sample_player_picture)
                        .into(profile);

                Glide.with(getContext())//avatar
                        .load(cardsList.get(1).getAvatar())
                        .centerCrop()
                        .placeholder(R.drawable.sample_player_picture)
                        .error(R.drawable.sample_player_picture)
                        .into(profile2);

                Glide.with(getContext())//avatar
                        .load(cardsList.get(2).getAvatar())
                        .centerCrop()
                        .placeholder(R.drawable.sample_player_picture)
                        .error(R.drawable.sample_player_picture)
                        .into(profile3);

                // if button is clicked, send gift to player and close the gift popup
                submit.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        //send gift here
                        giftsViewModel.sendGift();

                        // The send request is fired first; dismissing with true then disables the
                        // button and starts the six-hour countdown.
                        dismissDialog(dialog,true);
                    }
                });

                submit2.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        //send gift here
                        giftsViewModel.sendGift();

                        dismissDialog(dialog,true);
                    }
                });

                submit3.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        //send gift here
                        giftsViewModel.sendGift();

                        dismissDialog(dialog,true);
                    }
                });

                // A card the server already marks active was chosen earlier. It is shown selected
                // at once: the other cards shrink with zero-duration animations, close and prompt
                // are hidden so only submit remains, and user_selected blocks further card taps.
                if(cardsList.get(0).isActive()){//if first card is active
                    card2.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                    card3.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                    user_selected=true;

                    close.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);

                    submit.setVisibility(View.VISIBLE);
                    submit2.setVisibility(View.GONE);
                    submit3.setVisibility(View.GONE);

                    amount.setVisibility(View.VISIBLE);
                    amount2.setVisibility(View.GONE);
                    amount3.setVisibility(View.GONE);
                }
                else if(cardsList.get(1).isActive()){//if second card is active
                    card1.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                    card3.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                    user_selected=true;

                    close.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);

                    submit2.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.GONE);
                    submit3.setVisibility(View.GONE);

                    amount2.setVisibility(View.VISIBLE);
                    amount.setVisibility(View.GONE);
                    amount3.setVisibility(View.GONE);
                }
                else if(cardsList.get(2).isActive()){//if third card is active
                    card1.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                    card2.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                    user_selected=true;

                    close.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);

                    submit3.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the other submit buttons' space in the layout, whereas GONE
                    // in the other branches removes it.
                    submit.setVisibility(View.INVISIBLE);
                    submit2.setVisibility(View.INVISIBLE);

                    amount3.setVisibility(View.VISIBLE);
                    amount.setVisibility(View.GONE);
                    amount2.setVisibility(View.GONE);
                }
                else{
                    // No card chosen yet: all three start at 70% size until the player taps one.
                    card1.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                    card2.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                    card3.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0);
                }

                card1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Only the first tap counts; the flag is set before the request so a quick
                        // second tap is ignored.
                        if(!user_selected){
                            user_selected=true;

                            // Stores the choice on the server by card id; if that fails, the
                            // GIFT_STORE error branch closes the popup.
                            giftsViewModel.storeGiftToUser(cardsList.get(0).getId());

                            submit.setVisibility(View.VISIBLE);
                            submit2.setVisibility(View.GONE);
                            submit3.setVisibility(View.GONE);

                            amount.setVisibility(View.VISIBLE);
                            amount2.setVisibility(View.GONE);
                            amount3.setVisibility(View.GONE);

                            //once user picks it, the card should get bigger and other ones get smaller
                            v.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(1000).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            // The picked card grows back to full size and full opacity over 1000
                            // ms while the other two shrink to 70% and half opacity.
                            card2.animate().scaleX(0.7f).scaleY(0.7f).alpha(0.5f).setDuration(1000);
                            card3.animate().scaleX(0.7f).scaleY(0.7f).alpha(0.5f).setDuration(1000);
                        }
                    }
                });

                card2.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(!user_selected){
                            user_selected=true;

                            // Same flow as the first card, but it stores the second card's id and
                            // reveals the second submit button and amount.
                            giftsViewModel.storeGiftToUser(cardsList.get(1).getId());

                            submit2.setVisibility(View.VISIBLE);
                            submit.setVisibility(View.INVISIBLE);
                            submit3.setVisibility(View.INVISIBLE);

                            amount2.setVisibility(View.VISIBLE);
                            amount.setVisibility(View.GONE);
                            amount3.setVisibility(View.GONE);

                            //once user picks it, the card should get bigger and other ones get smaller
                            v.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(1000);
                            card1.animate().scaleX(0.7f).scaleY(0.7f).alpha(0.5f).setDuration(1000);
                            card3.animate().scaleX(0.7f).scaleY(0.7f).alpha(0.5f).setDuration(1000);
                        }
                    }
                });

                card3.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(!user_selected){
                            user_selected=true;

                            // Same flow, for the third card's id, submit button and amount.
                            giftsViewModel.storeGiftToUser(cardsList.get(2).getId());

                            submit3.setVisibility(View.VISIBLE);
                            submit.setVisibility(View.INVISIBLE);
                            submit2.setVisibility(View.INVISIBLE);

                            amount3.setVisibility(View.VISIBLE);
                            amount.setVisibility(View.GONE);
                            amount2.setVisibility(View.GONE);

                            //once user picks it, the card should get bigger and other ones get smaller
                            v.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(1000);
                            card1.animate().scaleX(0.7f).scaleY(0.7f).alpha(0.5f).setDuration(1000);
                            card2.animate().scaleX(0.7f).scaleY(0.7f).alpha(0.5f).setDuration(1000);
                        }
                    }
                });
            }
            else{
                // Shown when the cards response did not hold exactly three cards, including the
                // empty list sent after a parsing failure.
                text.setText("AN ERROR OCCURRED!");
                pb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field. The selection is
     * reset and the send button disabled in both cases, and the countdown starts only when
     * start_timer is true.
     */
    private void dismissDialog(Dialog dialog, boolean start_timer){
        dialog.dismiss();
        user_selected = false;
        btn_gift.setImageResource(R.drawable.send_disabled);

        if(start_timer){
            startTimer(time_interval);
        }
    }

    private void startTimer(long time_interval_in_sec) {
        // Seconds to milliseconds, for example 21600 s gives 21,600,000 ms.
        long time_interval_in_msec = time_interval_in_sec*1000;

        // When a countdown already exists the call does nothing, so the button and Helper's flag
        // stay as they were.
        if (cdTimer == null) {
            // Ticks once per second.
            cdTimer = new CountDownTimer(time_interval_in_msec, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are turned into whole seconds before formatting, for
                    // example 5,400,000 ms becomes 5400; an empty formatted string clears the
                    // label.
                    String time = DateUtils.getRemainingTimeStr(millisUntilFinished / 1000);

                    if(time.equals("")){
                        btn_gift_text.setText("");
                    }
                    else{
                        btn_gift_text.setText("Send next gift in: " + time);
                    }
                }

                // The countdown ended normally: send is enabled again and the shared flag is
                // cleared so onResume no longer shows the disabled state.
                public void onFinish() {
                    cancelTimer();
                    btn_gift.setImageResource(R.drawable.send_enabled);
                    btn_gift_text.setText("");
                    Helper.setTimerActive(false);
                }
            };

            cdTimer.start();

            btn_gift.setImageResource(R.drawable.send_disabled);
            // Lets onResume show the disabled state even after this fragment is recreated.
            Helper.setTimerActive(true);
        }
    }

    /**
     * Nulling the field after cancelling is what lets the next startTimer build a new countdown.
     */
    void cancelTimer() {
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
    }

    @Override
    public void collect(int gift_id, String type, int amount) {
        current_amount = amount;
        current_type = type;

        giftsViewModel.collectGift(gift_id);
    }

    /**
     * Replaces the home container with a TrainingFragment using vertical slide animations.
     * commitAllowingStateLoss permits the commit even after state is saved, and any exception,
     * such as one from a detached activity, is caught so navigation is simply skipped.
     */
    private void goToTrainingFragment() {
        try{
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction  fragmentTransaction = fragmentManager.beginTransaction();

            BaseFragment baseFragment = new TrainingFragment();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom);
            fragmentTransaction.replace(R.id.home_fragment_container, baseFragment, baseFragment.getFragmentTag());
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception e){

        }

    }

}
