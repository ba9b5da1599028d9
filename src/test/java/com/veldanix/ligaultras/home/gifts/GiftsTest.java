/*
 * Covers the gifts section: collecting a received gift, and sending a gift through a popup in
 * which a player card is picked first. The next-gift countdown is checked by advancing the main
 * Looper one second with idleFor and reading the button text, so the timer must tick on the main
 * thread. The popup reaches the server in two steps, storing the picked card and then sending. A
 * failed store must close the popup so that a new one can be opened.
 */
package com.veldanix.ligaultras.home.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.home.SectionTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall default screen. The popup tests switch to phone size.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class GiftsTest extends SectionTestBase {

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void receivedGiftIsCollectedAndTheNextGiftCountsDown() throws Exception {
        RecyclerView list = openSection(R.id.menu_gifts_but, R.id.recyclerview);
        // The shipped reply holds one gift, from Friend, worth +2.
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Friend", text(row, R.id.player_name));
        assertEquals("+2", text(row, R.id.txt_gift));
        // One second of main-loop time must take the countdown below a full hour, so it reads
        // 00:59 and some seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(home.getWindow().getDecorView(), R.id.btn_gift_text).startsWith("Send next gift in: 00:59:"));

        row.findViewById(R.id.btn_collect).performClick();
        // Collect posts the gift id 41 with the session token.
        assertEquals("{\"id\":41,\"access_token\":\"token-1\"}", request("POST /gifts/collect").getBody().readUtf8());
        waitUntil(() -> "Gift collected!".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> list.getChildCount() == 0);
        assertEquals("You have no gifts to collect", text(home.getWindow().getDecorView(), R.id.info_text));
        // Once the gift is collected, the status bar energy view must read 10/.
        assertEquals("10/", text(home.getWindow().getDecorView(), R.id.statusbar_energy_has));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGiftIsSentToThePickedCard() throws Exception {
        // No gifts and a timer of zero, so the gift button opens the popup instead of counting
        // down.
        answer("GET gifts/index", "{\"success\": true, \"giftTimer\": 0, \"gifts\": []}");
        View info = openSection(R.id.menu_gifts_but, R.id.info_text);
        waitUntil(() -> ((TextView) info).getText().toString().equals("You have no gifts to collect"));

        home.findViewById(R.id.btn_gift).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup first shows a loading text and must switch to CHOOSE A PLAYER once players
        // arrive.
        assertEquals("Loading gifts...", text(popup.getWindow().getDecorView(), R.id.text));
        waitUntil(() -> text(popup.getWindow().getDecorView(), R.id.text).equals("CHOOSE A PLAYER"));
        assertEquals("Mate", text(popup.getWindow().getDecorView(), R.id.name2));
        assertEquals("+1500", text(popup.getWindow().getDecorView(), R.id.amount2));

        View send = popup.findViewById(R.id.btn2);
        // Send stays hidden until a card is picked.
        assertFalse(send.isShown());

        popup.findViewById(R.id.card2).performClick();
        // Picking card 2 stores its id, 9, before anything is sent.
        assertEquals("{\"id\":9,\"access_token\":\"token-1\"}", request("POST /gifts/store").getBody().readUtf8());
        settle();
        // After settle, the send button must be shown with a nonzero width and height, not just be
        // marked visible.
        assertTrue(send.isShown() && send.getWidth() > 0 && send.getHeight() > 0);
        send.performClick();
        // Send carries the token in the query string instead of a JSON body, so the request line
        // is what gets compared.
        assertEquals("POST /gifts/send?access_token=token-1 HTTP/1.1", request("POST /gifts/send").getRequestLine());
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Sending restarts the timer, which reads 05:59 after one second.
        assertTrue(text(home.getWindow().getDecorView(), R.id.btn_gift_text).startsWith("Send next gift in: 05:59:"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRejectedCardPickClosesThePopupAndTheGiftButtonWorksAgain() throws Exception {
        answer("GET gifts/index", "{\"success\": true, \"giftTimer\": 0, \"gifts\": []}");
        // The store call fails with an error text, and the app must show that text as its toast.
        answer("POST gifts/store", "{\"success\": false, \"error\": \"Card taken\"}");
        View info = openSection(R.id.menu_gifts_but, R.id.info_text);
        waitUntil(() -> ((TextView) info).getText().toString().equals("You have no gifts to collect"));

        home.findViewById(R.id.btn_gift).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        waitUntil(() -> text(popup.getWindow().getDecorView(), R.id.text).equals("CHOOSE A PLAYER"));
        popup.findViewById(R.id.card2).performClick();
        request("POST /gifts/store");
        waitUntil(() -> "Card taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(popup.isShowing());

        home.findViewById(R.id.btn_gift).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog object must open and start loading again, proving the gift button works
        // after the failure.
        assertTrue(again != popup && again.isShowing());
        assertEquals("Loading gifts...", text(again.getWindow().getDecorView(), R.id.text));
        request("GET /gifts/create");
    }
}
