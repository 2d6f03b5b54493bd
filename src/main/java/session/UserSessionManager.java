/*
 * Reads two session settings from a private SharedPreferences file, opened once per instance; this
 * class only reads them and has no setters.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's session settings: how they log in and which way the pages read. */
public class UserSessionManager {

    private static final String PREFS_SESSION = "user_session";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LAYOUT_DIRECTION = "layout_direction";

    private final SharedPreferences prefs;

    public UserSessionManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_SESSION, Context.MODE_PRIVATE);
    }

    public String getLoginType() {
        // An unset login type reads as ott; IntentKeys.LOGIN_TYPE_LAN holds lan.
        return prefs.getString(KEY_LOGIN_TYPE, "ott");
    }

    public String getLayoutDirection() {
        // An unset direction reads as ltr; IntentKeys.DIRECTION_RTL holds rtl.
        return prefs.getString(KEY_LAYOUT_DIRECTION, "ltr");
    }
}
