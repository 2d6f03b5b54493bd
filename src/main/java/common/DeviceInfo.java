/*
 * Reads the platform's ANDROID_ID setting, a hex string that stays the same across app restarts.
 */
package common;

import android.content.Context;
import android.provider.Settings;

/** Identifies this device to the servers. */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
