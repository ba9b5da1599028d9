/*
 * Robolectric tests for the club and national feeds shown inside the chat screen. They cover posts
 * and the active-players strip, writing a post, deleting one's own post after a long press,
 * opening a poster's player or club screen, and a national feed that comes back empty after a
 * delete. openChat builds ChatActivity from the intent the home screen started, waits for the club
 * feed and settles so that the feed's second load has landed. Answers are edited copies of the
 * shipped ones, changed with String.replace before the step that requests them. Sent requests are
 * checked against their exact JSON bodies.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h3000dp")
public class FeedsTest extends SectionTestBase {

    private ChatActivity openChat() throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.chat_container).performClick();
        // The intent the home screen started for ChatActivity is used to build the activity, since
        // Robolectric only records it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(home, ChatActivity.class)).setup().get();
        waitUntil(() -> text(screen(chat), "Hello club") != null);
        // The chat loads the feed again: its answer must land before a post changes it.
        settle();
        return chat;
    }

    private void post(ChatActivity chat, String nearText, String post) {
        ((EditText) near(screen(chat), nearText, R.id.newsfeed_newentry_et)).setText(post);
        // The send button is found next to the given post, so the same helper serves both the club
        // feed and the national feed.
        near(screen(chat), nearText, R.id.messages_conversation_send).performClick();
    }

    private ChatActivity openNationalFeed() throws Exception {
        ChatActivity chat = openChat();
        ((TabLayout) chat.findViewById(R.id.chat_tab_layout)).getTabAt(2).select();
        // Tab 2 is the national feed; "My national post" shows once it has loaded.
        waitUntil(() -> text(screen(chat), "My national post") != null);
        // The tab loads the feed again: its answer must land before a post changes it.
        settle();
        return chat;
    }

    /** Long-presses the post's row, as the list does, and presses its delete button. */
    private void deleteAfterALongPress(ChatActivity chat, String post) {
        View row = row(screen(chat), post);
        // The row's parent is the list, which gives the position and id a real long press would
        // pass.
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        // Calls the list's long-click listener directly with those values, as the ListView would,
        // before the delete button is pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        near(screen(chat), post, R.id.newsfeed_delete_comment).performClick();
    }

    @Test
    @Config(qualifiers = "+w360dp")
    public void clubFeedShowsPostsAndANewPostAppears() throws Exception {
        ChatActivity chat = openChat();
        assertNotNull(text(screen(chat), "Rivals went up"));
        assertNotNull(text(screen(chat), "Active players (1)"));
        View send = near(screen(chat), "Hello club", R.id.messages_conversation_send);
        assertTrue(send.getWidth() > 0 && send.getHeight() > 0);
        assertNotNull(text((View) send.getParent(), "Send"));

        post(chat, "Hello club", "Go team");

        // A club-feed post goes out with post_type 1; the national feed sends 2.
        assertEquals("{\"text\":\"Go team\",\"post_type\":1,\"access_token\":\"token-1\"}",
                request("POST", "news/submit").getBody().readUtf8());
        waitUntil(() -> text(screen(chat), "Go team") != null);
        // The toast confirms the post after it shows in the feed.
        assertEquals("Post sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void activePlayersStripShowsEachPlayer() throws Exception {
        // Closes the existing player and appends a second one, "Second", so the strip should read
        // "Active players (2)".
        answer("GET news/feed", shipped("GET news/feed").replace("\"is_manager\": false}]",
                "\"is_manager\": false}, {\"id\": 8, \"username\": \"Second\", \"club_id\": 4, \"level\": 2, \"avatar_url\": \"\", \"is_manager\": false}]"));
        ChatActivity chat = openChat();
        assertNotNull(text(screen(chat), "Active players (2)"));

        RecyclerView players = chat.findViewById(R.id.newsfeed_activeplayers_recyclerview);
        for (String player : new String[] {"Leader", "Second"}) {
            assertNotNull(player, text(players, player));
            View shown = row(players, player);
            // Each player's row must have a width and lie within the strip's left and right edges.
            assertTrue(player, shown.getWidth() > 0 && shown.getLeft() >= 0 && shown.getRight() <= players.getWidth());
        }
    }

    @Test
    public void ownPostIsDeletedAfterALongPress() throws Exception {
        // Only the item's id changes to 3; the delete request below still carries news_item_id
        // 103, so the two fields are read separately.
        answer("GET news/feed", shipped("GET news/feed").replace("{\"id\": 103,", "{\"id\": 3,"));
        ChatActivity chat = openChat();
        deleteAfterALongPress(chat, "My own post");

        assertEquals("{\"news_item_id\":103,\"access_token\":\"token-1\"}",
                request("POST", "news/delete").getBody().readUtf8());
        // After the delete the club feed is requested again.
        request("GET", "news/feed");
        waitUntil(() -> "Post deleted".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newPlayerPostWithoutTextShowsTheNewPlayers() throws Exception {
        // Appends a type 4 item with no text, only a list of users, after "My own post".
        answer("GET news/feed", shipped("GET news/feed").replace("\"text\": \"My own post\"}",
                "\"text\": \"My own post\"},\n  {\"id\": 104, \"news_item_id\": 104, \"type\": 4, \"sender_id\": 9, \"sender_name\": \"Leader\","
                + " \"sender_avatar\": \"\", \"posted_at\": 1577880300, \"data\": {\"users\": [{\"id\": 9, \"name\": \"Leader\"}]}}"));
        ChatActivity chat = openChat();
        // The player's name shows after a leading space.
        assertNotNull(text(screen(chat), " Leader"));
    }

    @Test
    public void ownNationalPostIsDeletedAfterALongPressAndLeavesTheFeed() throws Exception {
        ChatActivity chat = openNationalFeed();
        String feed = shipped("GET news/national-feed");
        // The new answer cuts out item 202 and every item after it up to the end of the items
        // array; it is set after the feed is open, so only the reload after the delete receives
        // it.
        answer("GET news/national-feed", feed.replace(feed.substring(feed.indexOf(",\n  {\"id\": 202,"), feed.indexOf("],\n \"online_players\"")), ""));
        deleteAfterALongPress(chat, "My national post");

        assertEquals("{\"news_item_id\":202,\"access_token\":\"token-1\"}",
                request("POST", "news/delete").getBody().readUtf8());
        // The post must leave the screen once the reload lands.
        waitUntil(() -> text(screen(chat), "My national post") == null);
    }

    @Test
    public void postersNameOpensThePlayerOrTheClub() throws Exception {
        answer("GET user/9", "{\"success\": true}");
        answer("GET club", "{\"club\": {\"id\": 4, \"name\": \"Rivals\", \"logo_url\": \"\"},"
                + " \"lineup\": [], \"squad\": [], \"not_in_squad\": []}");
        ChatActivity chat = openChat();

        // A post's name opens the player for a person's post ("Hello club", user 9) and the club
        // for a club's post ("Rivals went up", club 4).
        near(screen(chat), "Hello club", R.id.newsfeeditem_username).performClick();
        request("GET", "user/9");
        started(chat, OtherPlayerActivity.class);

        near(screen(chat), "Rivals went up", R.id.newsfeeditem_username).performClick();
        RecordedRequest club;
        // GET club is also requested without an id for the own club, so requests are skipped until
        // one carries an id.
        do {
            club = request("GET", "club");
        } while (club.getRequestUrl().queryParameter("id") == null);
        assertEquals("4", club.getRequestUrl().queryParameter("id"));
        started(chat, OtherClubActivity.class);
    }

    @Test
    public void nationalFeedShowsPostsAndANewPostAppears() throws Exception {
        ChatActivity chat = openChat();

        ((TabLayout) chat.findViewById(R.id.chat_tab_layout)).getTabAt(2).select();
        // Tab 2 loads the national feed; "Hello nation" marks it as shown.
        waitUntil(() -> text(screen(chat), "Hello nation") != null);
        // The tab loads the feed again: its answer must land before the new post is added.
        settle();
        assertNotNull(text(screen(chat), "My national post"));
        post(chat, "Hello nation", "Go nation");

        // A national post goes out with post_type 2.
        assertEquals("{\"text\":\"Go nation\",\"post_type\":2,\"access_token\":\"token-1\"}",
                request("POST", "news/submit").getBody().readUtf8());
        waitUntil(() -> text(screen(chat), "Go nation") != null);
    }

    @Test
    public void nationalFeedAnswerWithoutItemsAfterADeleteShowsTheEmptyFeed() throws Exception {
        ChatActivity chat = openNationalFeed();
        // The reload after the delete gets an answer with no items array at all, only online
        // players and a last item id.
        answer("GET news/national-feed", "{\"online_players\": [], \"last_news_item_id\": {\"id\": 202}}");
        deleteAfterALongPress(chat, "My national post");

        // The delete, the reload and the empty-feed view must all pass with no crash collected.
        assertEquals(List.of(), crashesDuring(() -> {
            request("POST", "news/delete");
            waitUntil(() -> !shown(screen(chat), R.id.newsfeed_noitem).isEmpty());
            settle();
        }));
    }
}
