/*
 * Robolectric tests for the chat screen opened from the home menu. They cover its tabs, the
 * conversations list, one private conversation, sending a message and blocking the other user.
 * Robolectric records the intent the home screen starts instead of launching it, so each test
 * builds ChatActivity from that intent. Server answers are set before the step that asks for them,
 * and sent requests are read back and checked by their body. The helpers return only after the
 * expected fragment is resumed in the chat container, so later view lookups find its views.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.home.fragment.ChatFragment;
import com.veldanix.ligaultras.home.fragment.PrivateMessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class ChatTest extends HomeTestBase {

    /**
     * A message from user 7 to user 9 reading "Hi there", written as an item of the conversation
     * answer; the send test adds it to that answer so the reloaded list gets a second row.
     */
    private static final String SENT = "{\"id\": 2, \"sender_id\": 7, \"receiver_user_id\": 9, \"text\": \"Hi there\", \"unread\": 0, "
            + "\"created_at\": \"2024-05-01 10:01:00\", \"updated_at\": \"2024-05-01 10:01:00\", "
            + "\"sender\": {\"user_id\": 7, \"user_name\": \"Tester\", \"user_avatar\": \"\"}, \"receiver\": {\"user_id\": 9, \"user_name\": \"Friend\", \"user_avatar\": \"\"}}";

    /** Opens the chat screen from the home menu. */
    private ChatActivity openChat() throws Exception {
        HomeActivity home = openHome().get();
        view(home, R.id.chat_container).performClick();
        // Building the activity from the recorded intent starts the chat with the same extras the
        // home screen gave it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, lastStarted(home)).setup().get();
        // Both checks are needed: a fragment that has been added but not yet resumed may not have
        // created its views.
        waitUntil(() -> shown(chat) instanceof ChatFragment && shown(chat).isResumed());
        return chat;
    }

    private static Fragment shown(ChatActivity chat) {
        // ChatFragment and PrivateMessageFragment are swapped into this same container; the lookup
        // gives null before any fragment is added.
        return chat.getSupportFragmentManager().findFragmentById(R.id.chat_fragment_container);
    }

    /** The text of a row in a list, as its adapter draws it. */
    private static String text(ListView list, int position, int textId) {
        // Builds a fresh row from the adapter with no recycled view, so the text can be read
        // whether or not the list has laid that row out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    /** Opens the conversation with the only user in the messages tab. */
    private PrivateMessageFragment openConversation(ChatActivity chat) throws Exception {
        ((TabLayout) chat.findViewById(R.id.chat_tab_layout)).getTabAt(1).select();
        // The messages list exists only after the tab's content is inflated, so it is looked up
        // after this wait and not before.
        waitUntil(() -> chat.findViewById(R.id.messages_messages_list) != null);
        ListView conversations = chat.findViewById(R.id.messages_messages_list);
        // The prepared answer holds exactly one conversation; the click goes to a row built
        // straight from the adapter, not to a child laid out in the list.
        waitUntil(() -> conversations.getAdapter().getCount() == 1);
        conversations.getAdapter().getView(0, null, conversations).performClick();
        waitUntil(() -> shown(chat) instanceof PrivateMessageFragment && shown(chat).isResumed());
        ListView messages = chat.findViewById(R.id.messages_conversation_list);
        // Returns only once at least one message has loaded, so callers can read row 0 at once.
        waitUntil(() -> messages.getAdapter().getCount() > 0);
        return (PrivateMessageFragment) shown(chat);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void chatListsConversationsAndSendsAMessage() throws Exception {
        ChatActivity chat = openChat();
        TabLayout tabs = chat.findViewById(R.id.chat_tab_layout);
        // The default menu gives three tabs; the national-feed test below shows the count dropping
        // to two when that feed is inactive.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Feed", words(tabs.getTabAt(0).getCustomView()));
        assertEquals("Messages", words(tabs.getTabAt(1).getCustomView()));

        tabs.getTabAt(1).select();
        // getChildCount counts rows that have been laid out, unlike the adapter count, so this
        // also waits for layout.
        waitUntil(() -> chat.findViewById(R.id.messages_messages_list) != null
                && ((ListView) chat.findViewById(R.id.messages_messages_list)).getChildCount() == 1);
        View row = ((ListView) chat.findViewById(R.id.messages_messages_list)).getChildAt(0);
        // Each of sender, text and date must keep a non-zero width in the row at 360dp.
        for (int text : new int[] {R.id.message_sender, R.id.message_text, R.id.message_date}) {
            assertTrue(row.findViewById(text).getWidth() > 0);
        }

        openConversation(chat);
        ListView messages = chat.findViewById(R.id.messages_conversation_list);
        assertEquals("Friend", ((TextView) chat.findViewById(R.id.messages_user_name)).getText().toString());
        assertEquals("Hello", text(messages, 0, R.id.cmessage_text));

        // Set before sending, so the reload that follows the send gets the stored conversation
        // with SENT added after its last item: two rows in all.
        answer("GET messages/9/conversation", shipped("GET/messages/9/conversation", "}}]}", "}}, " + SENT + "]}"));
        ((EditText) chat.findViewById(R.id.messages_conversation_text)).setText("Hi there");
        View send = chat.findViewById(R.id.messages_conversation_send);
        waitUntil(() -> send.getWidth() > 0 && send.getHeight() > 0);
        // Reads the input's text and the button's label in order from their shared parent.
        assertEquals("Hi there Send", words((View) send.getParent()));
        send.performClick();

        // The body must hold user_id 9 directly followed by the text, in that key order.
        assertTrue(request("POST /messages/submit").getBody().readUtf8().contains("\"user_id\":9,\"text\":\"Hi there\""));
        waitUntil(() -> messages.getAdapter().getCount() == 2);
        // The sent row is read through newsfeeditem_text, while the received row at 0 was read
        // through cmessage_text.
        assertEquals("Hi there", text(messages, 1, R.id.newsfeeditem_text));
    }

    @Test
    public void nationalFeedTabOnlyWhenTheMenuSaysItIsActive() throws Exception {
        // Only national_feed's active flag is switched off in the menu answer, which should drop
        // the tab count from three to two.
        answer("GET menu", menu("\"national_feed\": {\"active\": true", "\"national_feed\": {\"active\": false"));
        assertEquals(2, ((TabLayout) openChat().findViewById(R.id.chat_tab_layout)).getTabCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void blockingTheUserTellsTheServerAndReturnsToTheMessages() throws Exception {
        ChatActivity chat = openChat();
        openConversation(chat);

        chat.findViewById(R.id.info_user_layout).performClick();
        // The user info opens a popup window outside the activity's view tree, so it is reached
        // through the application's shadow.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.block_user_layout).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A height above 1 means the dialog has been laid out, so its words can be read.
        waitUntil(() -> confirm.findViewById(R.id.confirm_block).getHeight() > 1);
        assertEquals("Block this player? Cancel Block player", words(confirm.findViewById(R.id.cancel_block).getRootView()));
        confirm.findViewById(R.id.confirm_block).performClick();

        assertTrue(request("POST /messages/block").getBody().readUtf8().contains("\"user_id\":9"));
        waitUntil(() -> shown(chat) instanceof ChatFragment && shown(chat).isResumed());
        // After the block the chat goes back to ChatFragment with tab 1, Messages, selected.
        assertEquals(1, ((TabLayout) chat.findViewById(R.id.chat_tab_layout)).getSelectedTabPosition());
    }
}
