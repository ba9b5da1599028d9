/*
 * Opens the help center screen for a user with two custom ticket fields prefilled, so requests
 * started from there carry them. The first field holds the user id, Android SDK level, a fixed app
 * version and the device name. The second holds the user name with whitespace runs replaced by
 * underscores.
 */
package com.veldanix.ligaultras.utils;

import android.content.Context;
import android.os.Build;

import com.veldanix.ligaultras.api.homescreen.model.User;

import java.util.ArrayList;
import java.util.List;

import zendesk.commonui.UiConfig;
import zendesk.support.CustomField;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;

public class ZendeskUtils {

    /**
     * Regex for one or more whitespace characters, so "a  b" becomes "a_b".
     */
    public static final String WHITE_SPACE = "\\s+";

    /**
     * Numeric ids of the custom ticket fields that the two values fill.
     */
    private static final Long CLIENT_ID = 360012920752L;
    private static final Long USERNAME_ID = 360014600211L;

    public static void gotoZendeskSupport(final Context context, final User user) {
        final String userNameSnakeCased = user.getUserName().replaceAll(WHITE_SPACE, "_");
        List<CustomField> customFields = new ArrayList<CustomField>() {{
            add(new CustomField(CLIENT_ID, "user id: " + user.getId() + ", android version: " + Build.VERSION.SDK_INT + ", app version: 2.4.3, device: " + getDeviceName()));
            add(new CustomField(USERNAME_ID, userNameSnakeCased));
        }};
        // The fields travel in the request screen's config, which is handed to the help center's
        // show call.
        UiConfig requestConfig = RequestActivity.builder()
                .withCustomFields(customFields)
                .config();
        HelpCenterActivity
                .builder()
                .show(context, requestConfig);

    }

    /**
     * Manufacturer and model joined by a single space.
     */
    private static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
