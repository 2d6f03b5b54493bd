/*
 * Stores the Android id in AppConfig once per process, in onCreate, which runs before any page
 * starts or sends a request.
 */
package app;

import android.app.Application;

import common.DeviceInfo;
import config.AppConfig;

/** The application: at start it takes the device id that requests carry. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.deviceId = DeviceInfo.getDeviceId(this);
    }
}
