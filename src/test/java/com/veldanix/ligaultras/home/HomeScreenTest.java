package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.R;

import org.junit.Test;

public class HomeScreenTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statusBarShowsCashGoldEnergyAndLevelFromAccount() throws Exception {
        HomeActivity home = openHome().get();

        assertEquals("25K", text(home, R.id.statusbar_dollar_amount));
        assertEquals("120", text(home, R.id.statusbar_gold_amount));
        assertEquals("8/", text(home, R.id.statusbar_energy_has));
        assertEquals("10", text(home, R.id.statusbar_energy_max));
        assertEquals("4", text(home, R.id.statusbar_level_amount));
    }
}
