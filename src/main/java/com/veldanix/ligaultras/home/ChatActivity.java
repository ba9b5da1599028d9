/*
 * Chat screen that shows either the club chat or a private conversation in one fragment container.
 * setupViews picks the first fragment from the launching intent's extras, and switchToFragment
 * swaps fragments; each fragment gets a listener that calls back into switchToFragment. While
 * resumed, bind subscribes to the view model's menu and error streams, and onPause unsubscribes
 * them.
 */
package com.veldanix.ligaultras.home;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.home.fragment.ChatFragment;
import com.veldanix.ligaultras.home.fragment.MenuFragment;
import com.veldanix.ligaultras.home.fragment.PrivateMessageFragment;
import com.veldanix.ligaultras.home.viewmodel.ChatActivityViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatActivity extends BaseActivity {

    /**
     * Keys shared by the launching intent's extras and the fragment arguments built in
     * switchToFragment.
     */
    public static final String MESSAGES_TAG = "MessagesTag";
    public static final String USERNAME_TAG = "UsernameTag";
    public static final String USERID_TAG = "UserIdTag";
    public static final String ONLINE_TAG = "UserOnlineTag";

    /**
     * Each section's tag is compared with currentFragmentTag, so the club chat duplicate check
     * works only if the club chat fragment's getFragmentTag returns the CLUB_CHAT tag.
     */
    public enum Section {
        CLUB_CHAT ("club_chat"),
        PRIVATE_MESSAGE ("private_message"),
        DEFAULT("None");

        private final String tag;

        Section(String type){
            tag = type;
        }

        public String getTag()
        {
            return tag;
        }
    }

    private CompositeSubscription subscription;

    private ChatActivityViewModel viewModel;

    private String userName =null;
    /**
     * -1 marks no target user; together with a null userName it selects club chat.
     */
    private int userId=-1;
    private boolean isUserOnline=false;

    private String currentFragmentTag;
    BaseFragment selectedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested only below API level 26; from 26 on the call is skipped.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_chat);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        initViewModel();
    }

    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getApplication();
        viewModel = new ChatActivityViewModel(app.getMenuDataModel());
    }

    @Override
    protected void setupViews()
    {

        // With extras, a non-null userName and a userId other than -1 open a private conversation;
        // anything else, or no extras at all, opens club chat.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            try
            {
                userName = extras.getString(USERNAME_TAG);
                userId = extras.getInt(USERID_TAG);
                isUserOnline = extras.getBoolean(ONLINE_TAG);

                if (userName != null && userId != -1)
                {
                    switchToFragment(Section.PRIVATE_MESSAGE, userId, userName, isUserOnline, false);
                }
                else
                {
                    switchToFragment(Section.CLUB_CHAT, userId, userName, isUserOnline, false);
                }
            }
            catch (Exception e){}
        }
        else
        {
            switchToFragment(Section.CLUB_CHAT, userId, userName, isUserOnline, false);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @OnClick(R.id.chat_container)
    public void onCloseButtonPressed() {
        finish();
    }

    /**
     * Back press and container click both end here, so every exit plays the slide-left transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * @param section the fragment desired to be displayed
     */
    public void switchToFragment(Section section, int userId, String userName, boolean isUserOnline, boolean showMessages){

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // A transaction is begun before the early return but only committed at the end, so
        // returning here leaves the fragments unchanged.
        if(section.equals(Section.CLUB_CHAT)){

            if(currentFragmentTag!= null && currentFragmentTag.equals(Section.CLUB_CHAT.getTag())){
                return;
            }
            selectedFragment = new ChatFragment();
            Bundle args = new Bundle();
            args.putBoolean(MESSAGES_TAG, showMessages);
            selectedFragment.setArguments(args);
            ((ChatFragment)selectedFragment).setPrivateMessageClickListener(getPrivateMessageClickListener());
        }
        else{
            // Arguments are attached only when both userId and userName are valid; otherwise the
            // private message fragment is shown without arguments.
            if(section.equals(Section.PRIVATE_MESSAGE)) {
                selectedFragment = new PrivateMessageFragment();
                if(userId !=-1 && userName!=null) {
                    Bundle args = new Bundle();
                    args.putInt(USERID_TAG, userId);
                    args.putString(USERNAME_TAG, userName);
                    args.putBoolean(ONLINE_TAG, isUserOnline);
                    selectedFragment.setArguments(args);
                }

                ((PrivateMessageFragment)selectedFragment).setClosePrivateMessageClickListener(() -> {
                    // Closing the conversation returns to club chat, passing showMessages true
                    // where setupViews passes false.
                    switchToFragment(Section.CLUB_CHAT, userId, userName, isUserOnline, true);
                });
            }
            else{
                selectedFragment = new ChatFragment();
                ((ChatFragment)selectedFragment).setPrivateMessageClickListener(getPrivateMessageClickListener());
            }
        }

        currentFragmentTag = selectedFragment.getFragmentTag();
        fragmentTransaction.replace(R.id.chat_fragment_container, selectedFragment, selectedFragment.getFragmentTag());
        // commitAllowingStateLoss lets the swap run even after the activity's state was saved, at
        // the cost that the change may be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public ChatFragment.PrivateMessageClickListener getPrivateMessageClickListener() {
        // Opening a conversation from club chat always replaces the current fragment with a new
        // PrivateMessageFragment.
        return (userId, userName, isUserOnline) -> {
            switchToFragment(Section.PRIVATE_MESSAGE, userId, userName, isUserOnline, false);
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        bind();
    }

    private void bind(){
        // A fresh CompositeSubscription on each resume, since the one from the last pause was
        // unsubscribed, and in RxJava 1 an unsubscribed composite unsubscribes anything added to
        // it at once.
        subscription = new CompositeSubscription();

        // Menu data is fetched on the io scheduler and delivered on the main thread; only a map
        // holding the national feed key updates the session's national chat tab flag.
        subscription.add(viewModel.getMenuOptionMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuMap -> {
                    if(menuMap!= null && menuMap.containsKey(MenuFragment.MenuButtons.NATIONALFEED.getName()))
                    {
                        SessionManager.getInstance(this).setNationalChatTabActive(menuMap.get(MenuFragment.MenuButtons.NATIONALFEED.getName()).isActive());
                    }
                } ));

        // Errors are delivered on the main thread; expired-token and maintenance errors show a
        // fixed message and log out, and any other error shows its own message.
        subscription.add(viewModel.getError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> {
                    if (error.getErrorType() == LigaUltrasError.Type.EXPIRED_TOKEN)
                    {
                        Toast.makeText(ChatActivity.this, R.string.token_expired_message, Toast.LENGTH_SHORT).show();
                        logout();

                    } else if (error.getErrorType() == LigaUltrasError.Type.MAINTENANCE)
                    {
                        Toast.makeText(ChatActivity.this, R.string.server_maintenance_message, Toast.LENGTH_SHORT).show();
                        logout();
                    } else{
                        Toast.makeText(ChatActivity.this, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }
    @Override
    protected void onPause() {
        // Unsubscribing before super.onPause stops both streams from delivering to a paused
        // activity.
        unbind();
        super.onPause();
    }
    private void unbind() {
        subscription.unsubscribe();
    }

    @Override
    protected String getActivityName() {
        return "ChatActivity";
    }
}
