/*
 * Helpers for the purchase flow: a keyed hex digest of a request string, a random payload for each
 * purchase, and a check that a network is connected.
 */
package com.veldanix.ligaultras.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veldanix.ligaultras.R;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PaymentUtils {

    private static final String HMAC_ALGORITHM = "HmacMD5";

    /**
     * Lowercase hex HmacMD5 of str, keyed with the API secret resource.
     */
    public static String generateHmacMd5FromStr(Context context, String str) {
        try {
            String key = context.getString(R.string.ligaultras_api_secret);
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM));
            byte[] hash = mac.doFinal(str.getBytes(StandardCharsets.UTF_8));
            // Each byte becomes two hex digits, with negative bytes shown unsigned (-85 gives
            // "ab"). The 16-byte digest therefore always yields 32 characters.
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked errors, such as an unknown algorithm or a bad key, are rethrown unchecked,
            // so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh random payload for one purchase.
     */
    public static String generateRandomString() {
        return UUID.randomUUID().toString();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null active network counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
