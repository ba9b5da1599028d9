/*
 * Shows purchasable trainers in a list and sends a buy request when a row's purchase action fires.
 * A TrainerShopViewModel is built in onViewCreated from the application's shop, user and training
 * data models, and the list adapter is created in setupViews. Subscriptions exist only between
 * onResume and onPause. While active, the user's level and the grouped trainer items are combined
 * to refill the adapter, and each bought signal shows a confirmation toast.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.shop.model.TrainerItem;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.shop.adapter.ShopTrainerAdapter;
import com.veldanix.ligaultras.shop.viewmodel.TrainerShopViewModel;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TrainerShopFragment extends BaseFragment {

  private TrainerShopViewModel viewModel;
  private ShopTrainerAdapter shopTrainersAdapter;
  private CompositeSubscription subscription;

  /**
   * Package-private so the view binding can assign it; it must be set before setupListView runs.
   */
  ListView shopTrainersListView;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_shop_trainer;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViewModel();

  }

  private void initViewModel() {
    // The cast requires the app's Application to be a LigaUltrasApp and the fragment to be
    // attached to an activity.
    LigaUltrasApp application = ((LigaUltrasApp) getActivity().getApplication());
    viewModel = new TrainerShopViewModel(
        application.getShopDataModel(),
        application.getUserDataModel(),
        application.getTrainingDataModel()
    );
  }

  @Override protected void setupViews(View view) {
    setupListView();
  }

  private void setupListView() {
    shopTrainersAdapter = new ShopTrainerAdapter(getContext(), R.layout.item_shop_trainer);
    shopTrainersListView.setAdapter(shopTrainersAdapter);

    // Only the trainer id is sent; the outcome comes back through the trainer bought stream
    // subscribed in bind.
    shopTrainersAdapter.setTrainerPurchaseListener(trainerItem -> {
      viewModel.sendBuyTrainerRequest(trainerItem.getTrainerId());
    });
  }

  @Override public String getFragmentTag() {
    return "TrainerShopFragment";
  }

  /**
   * Subscriptions are dropped before the superclass pauses, so no callback reaches the fragment
   * while it is paused.
   */
  @Override public void onPause() {
    unbind();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    bind();
  }

  private void bind() {
    // A fresh CompositeSubscription is needed on every resume, because an RxJava composite that
    // has been unsubscribed immediately unsubscribes anything added to it later.
    subscription = new CompositeSubscription();

    // combineLatest fires only once both streams have emitted, and then again whenever either one
    // changes, using the latest value of the other. The combiner updates the adapter as a side
    // effect and returns null, which the subscriber below ignores.
    subscription.add(
        Observable.combineLatest(
            viewModel.getUserLevel(), viewModel.getTrainerItemsMap(),
            new Func2<UserLevel, List<List<TrainerItem>>, Object>() {
              @Override
              public Object call(UserLevel userLevel, List<List<TrainerItem>> trainerItemsMap) {
                shopTrainersAdapter.updateTrainerList(trainerItemsMap, userLevel.getCurrentLevel());
                return null;
              }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<Object>() {
              @Override public void call(Object ignored) {
              }
            })
    );
    subscription.add(
        viewModel.getTrainerBoughtSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Boolean>() {
              @Override public void call(Boolean bought) {
                // The toast is shown only while the fragment is visible and still has a context,
                // since the signal can arrive after it has left the screen.
                if (isVisible() && getContext() != null) {
                  Toast.makeText(getContext(), "Trainer is successfully bought",
                      Toast.LENGTH_SHORT).show();
                }
              }
            })
    );
  }

  private void unbind() {
    // The null check covers an onPause that happens before bind has ever run.
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
