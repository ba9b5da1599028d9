package com.veldanix.ligaultras.home.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.home.SectionTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h1200dp")
public class TrainingTest extends SectionTestBase {

    private ListView list;

    private ListView openTraining() throws Exception {
        list = openSection(R.id.menu_training_but, R.id.training_trainer_listview);
        waitUntil(() -> list.getChildCount() == 4);
        return list;
    }

    private View row(int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void trainersListStartsATrainingAndCollectsAFinishedOne() throws Exception {
        openTraining();
        assertEquals("4", text(R.id.training_player_level));
        assertEquals("50", text(R.id.training_player_remaininglevel_text));
        TextView countdown = (TextView) row(0, R.id.trainingitem_remaining_time);
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.trainingitem_remaining_time).getVisibility());
        assertEquals("+5", ((TextView) row(2, R.id.trainingbutton_endtext)).getText().toString());

        row(0, R.id.trainingbutton_trainbutton).performClick();
        assertEquals("{\"trainer_id\":11,\"access_token\":\"token-1\"}", request("POST /training/start/android").getBody().readUtf8());
        waitUntil(() -> countdown.getVisibility() == View.VISIBLE && countdown.getText().toString().startsWith("00:29:"));
        assertEquals("24K", text(R.id.statusbar_dollar_amount));

        row(2, R.id.trainingbutton_trainbutton).performClick();
        assertEquals("{\"trainer_id\":13,\"trainer_position\":2,\"access_token\":\"token-1\"}", request("POST /training/collect").getBody().readUtf8());
        waitUntil(() -> text(R.id.training_player_level).equals("5"));
        assertEquals("80", text(R.id.training_player_remaininglevel_text));
    }
}
