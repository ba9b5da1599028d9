/*
 * Supplies the chat screen's tab fragments to a ViewPager: news feed, private messages and
 * national news feed, by position. The tab count comes from setTabs and defaults to 3.
 * instantiateItem hooks the messages fragment's click callback so that clicks reach the listener
 * set on this adapter.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldanix.ligaultras.home.fragment.MessagesFragment;
import com.veldanix.ligaultras.home.fragment.NationalNewsFeedFragment;
import com.veldanix.ligaultras.home.fragment.NewsFeedFragment;

public class ChatPagerAdapter extends FragmentStatePagerAdapter {

    private PrivateMessageClickListener privateMessageClickListener;
    /**
     * Setting more than 3 exposes positions for which getItem returns null.
     */
    private int TABS = 3;
    private MessagesFragment messagesFragment;

    public ChatPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    public void setTabs(int tabs) {
        TABS = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NewsFeedFragment();
        } else if (position == 1) {
            return new MessagesFragment();
        } else if (position == 2) {
            return new NationalNewsFeedFragment();
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return TABS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment restored from saved state instead of calling getItem, so
        // wiring here also covers restored fragments.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 1) {
            messagesFragment = (MessagesFragment) fragment;
            messagesFragment.setPrivateMessageClickListener((userId, userName, isUserOnline) -> {
                // The field is read at click time, so a listener set after the page was created
                // still receives clicks.
                if (privateMessageClickListener != null) {
                    privateMessageClickListener.onMessageItemClicked(userId, userName, isUserOnline);
                }
            });
        }
        return fragment;
    }

    public void setPrivateMessageClickListener(PrivateMessageClickListener clickListener) {
        this.privateMessageClickListener = clickListener;
    }

    public interface PrivateMessageClickListener {
        void onMessageItemClicked(int userId, String userName, boolean isUserOnline);
    }
}
