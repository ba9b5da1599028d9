/*
 * Lists shop upgrades and turns a tapped item into a purchase request to the view model. A golden
 * boot tap instead switches the shop to its gold tab. The view model is built in onViewCreated
 * from the shop, user and match data models. Between onResume and onPause, the fragment listens to
 * the upgrade list, three purchase-response streams and an item bought stream. Energy refill items
 * are removed before the list reaches the adapter, and each purchase shows a toast and asks the
 * view model to refresh the items.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.shop.adapter.ShopUpgradesAdapter;
import com.veldanix.ligaultras.shop.adapter.ShopUpgradesItem;
import com.veldanix.ligaultras.shop.viewmodel.UpgradesShopViewModel;

import java.util.Iterator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpgradesShopFragment extends BaseFragment {

  /**
   * Package-private so the view binding can assign it before setupListView uses it.
   */
  ListView upgradesListView;

  private UpgradesShopViewModel viewModel;
  private ShopUpgradesAdapter upgradesAdapter;
  private CompositeSubscription subscription;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_shop_upgrades;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViewModel();

  }

  private void initViewModel() {
    LigaUltrasApp application = ((LigaUltrasApp) getActivity().getApplication());
    viewModel = new UpgradesShopViewModel(
        application.getShopDataModel(),
        application.getUserDataModel(),
        application.getMatchDataModel()
    );
  }

  @Override protected void setupViews(View view) {
    setupListView();
  }

  private void setupListView() {
    upgradesAdapter = new ShopUpgradesAdapter(getContext(), R.layout.item_shop_upgrades);
    upgradesListView.setAdapter(upgradesAdapter);

    upgradesAdapter.setUpgradeItemPurchaseListener(shopUpgradesItem -> {
      // Each upgrade type maps to its own request; a type with no case here does nothing when
      // tapped.
      switch (shopUpgradesItem.getUpgradeType()) {
        case ENERGY_REFILL: {
          viewModel.sendBuyEnergyRefillRequest();
        }
        break;
        case ENERGY_UPGRADE: {
          viewModel.sendBuyMaxEnergyRequest();
        }
        break;
        case SILVER_BOOT: {
          viewModel.sendBuyInfluenceRequest();
        }
        break;
        // The cast requires the fragment to be hosted by ShopActivity; otherwise this tap throws
        // ClassCastException.
        case GOLDEN_BOOT: {
          ((ShopActivity)getActivity()).gotoTab(ShopTabsView.Section.GOLD);
          //SHOP.LOGIC: buy gold from the gold page
        }
        break;

      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    bind();
  }

  private void bind() {
    // A new composite is created on each resume, because the previous one was unsubscribed in
    // onPause and cannot be reused.
    subscription = new CompositeSubscription();

    subscription.add(
        viewModel.getShopUpgradesItemList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(shopUpgradesItems -> {

              // Removal goes through the iterator to avoid ConcurrentModificationException, and it
              // changes the emitted list in place, so that list must be modifiable. For example,
              // [ENERGY_REFILL, ENERGY_UPGRADE, SILVER_BOOT] becomes [ENERGY_UPGRADE,
              // SILVER_BOOT].
              Iterator<ShopUpgradesItem> iterator = shopUpgradesItems.iterator();
              while (iterator.hasNext()) {
                ShopUpgradesItem shopUpgradesItem = iterator.next();
                if (shopUpgradesItem.getUpgradeType() ==  ShopUpgradesItem.UpgradeType.ENERGY_REFILL) {
                  // SHOP.LOGIC: energy refill is not listed in this shop
                  iterator.remove();
                }
              }

              upgradesAdapter.updateUpgradeList(shopUpgradesItems);
            })
    );

    // The three response streams are subscribed with empty handlers; visible feedback comes only
    // from the item bought stream below.
    subscription.add(
        viewModel.getBuyEnergyRefillResponse()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(buyEnergyRefillResponse -> {

            })
    );

    subscription.add(
        viewModel.getBuyMaxEnergyResponse()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(buyMaxEnergyResponse -> {

            })
    );

    subscription.add(
        viewModel.getBuyInfluenceResponse()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(buyInfluenceResponse -> {

            })
    );

    subscription.add(
        viewModel.getItemBoughtSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bought -> {
              // Each bought signal shows a toast and then requests fresh upgrade items from the
              // view model.
              Toast.makeText(getContext(), "Item is successfully bought",
                  Toast.LENGTH_SHORT).show();
              viewModel.updateUpgradeItems();
            })
    );
  }

  @Override
  public void onPause() {
    unbind();
    super.onPause();
  }

  private void unbind () {
    // There is no null check, so this relies on bind having run in onResume, which the fragment
    // lifecycle places before each onPause.
    subscription.unsubscribe();
  }

  @Override
  public String getFragmentTag() {
    return "UpgradesShopFragment";
  }
}
