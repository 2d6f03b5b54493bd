/*
 * Keeps the details of the active subscription in one private SharedPreferences file.
 * setSubscriptionDetails writes all five values in one edit, each getter reads one back, and
 * clearSubscriptionDetails empties the file. Every method opens the file by name through the given
 * Context, so this class keeps no instance or state of its own.
 */
package com.lorralix.dxoniptvbox.model.database;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored subscription details; each reads "" when it is unset. */
public class SharepreferenceDBHandler {

    private static final String PREFS_SUBSCRIPTION = "subscription_details";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PRODUCT_NAME = "product_name";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_SUBSCRIPTION, Context.MODE_PRIVATE);
    }

    public static void setSubscriptionDetails(String email, String password, String productId, String userName,
                                              String productName, Context context) {
        // All five puts go into one editor, so they are stored together; apply updates memory at
        // once and writes to disk in the background.
        prefs(context).edit()
                .putString(KEY_EMAIL, email)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_PRODUCT_ID, productId)
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_PRODUCT_NAME, productName)
                .apply();
    }

    public static void clearSubscriptionDetails(Context context) {
        // Clearing the editor removes every key in this file, not only the five set above.
        prefs(context).edit().clear().apply();
    }

    public static String getSubscriptionEmail(Context context) {
        return prefs(context).getString(KEY_EMAIL, "");
    }

    public static String getSubscriptionPassword(Context context) {
        return prefs(context).getString(KEY_PASSWORD, "");
    }

    public static String getSubscriptionProductId(Context context) {
        return prefs(context).getString(KEY_PRODUCT_ID, "");
    }

    public static String getSubscriptionUserName(Context context) {
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    public static String getSubscriptionProductName(Context context) {
        return prefs(context).getString(KEY_PRODUCT_NAME, "");
    }
}
