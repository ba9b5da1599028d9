/*
 * Shows the chat screen as pages in a ViewPager tied to a TabLayout, with club chat at tab 0,
 * messages at tab 1 and, when the session enables it, national chat at tab 2. setupViews fixes the
 * tab count, builds the pager and selects the first tab. Each onResume builds fresh view-model
 * subscriptions that load tab icons and toggle per-tab alert dots, and onPause drops them all.
 * Private message clicks from the pages are passed on to a listener set from outside.
 */
package com.veldanix.ligaultras.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.ChatActivity;
import com.veldanix.ligaultras.home.adapter.ChatPagerAdapter;
import com.veldanix.ligaultras.home.viewmodel.ChatFragmentViewModel;
import com.veldanix.ligaultras.utils.FlagUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatFragment extends BaseFragment {
  /**
   * getFragmentTag returns this section's tag.
   */
  public final static ChatActivity.Section SECTION = ChatActivity.Section.CLUB_CHAT;

  ViewPager chatViewPager;
  TabLayout chatTabLayout;

  ChatPagerAdapter chatPagerAdapter;
  /**
   * This may still be null when pages report clicks; the forwarding lambda checks it at click
   * time, so it can be set after setupViews.
   */
  PrivateMessageClickListener privateMessageClickListener;
  private CompositeSubscription subscription;
  private ChatFragmentViewModel viewModel;
  /**
   * bind runs on every resume, and this flag makes sure the club logo is loaded into tab 0 only
   * once per fragment instance.
   */
  private boolean isIconClubChatSet = false;
  private boolean isNationalChatTabActive = false;
  /**
   * Set to 3 when national chat is on and 2 otherwise, which sets the adapter's page count and
   * gates the flag icon code in bind.
   */
  private int TABS = 2;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel = getViewModel();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_chat;
  }

  @Override
  protected void setupViews(View rootView) {
    isNationalChatTabActive = SessionManager.getInstance(getActivity()).isNationalChatTabActive();
    if (isNationalChatTabActive) {
      TABS=3;
    }
    else TABS = 2;
    chatPagerAdapter = new ChatPagerAdapter(getActivity(), getChildFragmentManager());
    chatPagerAdapter.setPrivateMessageClickListener((userId, userName, isUserOnline) -> {
      if (privateMessageClickListener != null) {
        privateMessageClickListener.onMessageItemClicked(userId, userName, isUserOnline);
      }
    });
    chatPagerAdapter.setTabs(TABS);
    chatViewPager.setAdapter(chatPagerAdapter);
    chatTabLayout.setupWithViewPager(chatViewPager);

    // Tabs 0 and 2 use the chat icon layout and tab 1 the messages layout; setUpTabIcon,
    // setUpTabAlert and the flag code all look up the icon and icon_alert views inside these
    // custom views.
    if (chatTabLayout.getTabCount() > 1) {
      chatTabLayout.getTabAt(0).setCustomView(R.layout.view_chat_icon_layout);
      chatTabLayout.getTabAt(1).setCustomView(R.layout.view_messages_icon_layout);
      if (chatTabLayout.getTabCount() > 2) {
        chatTabLayout.getTabAt(2).setCustomView(R.layout.view_chat_icon_layout);
      }
    }

    // Selecting a tab hides its alert dot, which agrees with setUpTabAlert never showing a dot on
    // the selected tab.
    chatTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
          View tabView = tab.getCustomView();

          if (tabView != null) {
            ImageView alert = (ImageView) tabView.findViewById(R.id.icon_alert);
            alert.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // Tab 0 is the default, and a "MessagesTag" argument set to true opens the messages tab (1)
    // instead.
    TabLayout.Tab tab_to_select = chatTabLayout.getTabAt(0);

    Bundle args = getArguments();
    if (args != null) {
      if (args.getBoolean("MessagesTag"))
        tab_to_select = chatTabLayout.getTabAt(1);
    }

    if (tab_to_select != null)
      tab_to_select.select();
  }

  @Override
  public String getFragmentTag() {
    return SECTION.getTag();
  }

  /**
   * Builds a new view model over the app-wide menu and career data models each time the view is
   * created.
   */
  private ChatFragmentViewModel getViewModel() {
    LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
    return new ChatFragmentViewModel(app.getMenuDataModel(), app.getCareerDataModel());
  }

  /**
   * A null url leaves the tab icon as it was.
   */
  private void setUpTabIcon(int tabPosition, String url) {
    TabLayout.Tab tab = chatTabLayout.getTabAt(tabPosition);
    if (tab != null) {
      ImageView tabIcon = tab.getCustomView().findViewById(R.id.icon);
      if (url != null)
        Glide.with(getContext()).load(url).into(tabIcon);
    }
  }

  /**
   * The dot is shown only when an alert is pending on a tab that is not currently selected; for
   * example, with tab 0 selected an alert on tab 1 shows, but if tab 1 is selected it is hidden.
   */
  private void setUpTabAlert(int tabPosition, boolean showAlert) {
    TabLayout.Tab tab = chatTabLayout.getTabAt(tabPosition);
    if (tab != null) {
      ImageView tabAlert = tab.getCustomView().findViewById(R.id.icon_alert);
      if (showAlert && (chatTabLayout.getSelectedTabPosition() != tabPosition)) {
        tabAlert.setVisibility(View.VISIBLE);
      } else {
        tabAlert.setVisibility(View.GONE);
      }
    }
  }

  /**
   * An inactive national option leaves that tab's alert dot untouched.
   */
  private void setUpNationalChatTab(int tabPosition, MenuOption option) {
    if (option.isActive())
      setUpTabAlert(tabPosition,option.showAlert());
  }

  public void setPrivateMessageClickListener(PrivateMessageClickListener listener) {
    privateMessageClickListener = listener;
  }

  @Override
  public void onResume() {
    super.onResume();
    bind();
    viewModel.suscribeToPeriodicUpdatesAlertsChat();
  }

  private void bind() {
    // A new composite is needed on each resume because in RxJava 1 an unsubscribed
    // CompositeSubscription immediately unsubscribes anything added to it later.
    subscription = new CompositeSubscription();

    // The only thing this stream does here is log each update.
    subscription.add(viewModel.suscribeToPeriodicUpdatesAlertsChat()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(manager -> Log.d("ChatFragment", "Chat alerts info updated")));

    subscription.add(viewModel.getUserClubLogo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(club_logo -> {
              if (!isIconClubChatSet) {
                setUpTabIcon(0, club_logo);
                isIconClubChatSet = true;
              }
            }));

    // With no subscribeOn, the subscription starts on the calling thread; the flag is set only
    // when there are 3 tabs and FLAG_MAP has an entry for the ISO code.
    subscription.add(viewModel.getPlayerCountryIso()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(s -> {
                      if (TABS==3) {
                        if (FlagUtils.FLAG_MAP.containsKey(s)) {
                          TabLayout.Tab tab = chatTabLayout.getTabAt(2);
                          if (tab != null) {
                            ImageView tabIcon = tab.getCustomView().findViewById(R.id.icon);
                            tabIcon.setImageResource(FlagUtils.FLAG_MAP.get(s));
                          }
                    }
                  }}));

    // Alerts are keyed by menu button name: FEED drives tab 0, MESSAGES tab 1, and NATIONALFEED
    // tab 2, but only when that option is active.
    subscription.add(viewModel.getMenuOptionMap()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(manager -> {
              try {
                if (manager.containsKey(MenuFragment.MenuButtons.FEED.getName())) {
                  setUpTabAlert(0, manager.get(MenuFragment.MenuButtons.FEED.getName()).showAlert());
                }
                if (manager.containsKey(MenuFragment.MenuButtons.MESSAGES.getName())) {
                  setUpTabAlert(1, manager.get(MenuFragment.MenuButtons.MESSAGES.getName()).showAlert());
                }
                if (manager.containsKey(MenuFragment.MenuButtons.NATIONALFEED.getName())) {
                  setUpNationalChatTab(2, manager.get(MenuFragment.MenuButtons.NATIONALFEED.getName()));
                }
              }catch (Exception e) {
                // Any failure while applying alerts asks the view model to refresh the menu
                // instead of letting the error reach the subscriber.
                viewModel.updateMenu();
              }
            }));
  }

  @Override
  public void onPause() {
    super.onPause();
    // This pairs with bind in onResume, so no stream updates the tabs while the fragment is
    // paused.
    unbind();
  }

  private void unbind() {
    subscription.unsubscribe();
  }

  public interface PrivateMessageClickListener {
    void onMessageItemClicked(int userId, String userName, boolean isUserOnline);

  }
}
