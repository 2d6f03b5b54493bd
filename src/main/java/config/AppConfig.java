package config;

/** App-wide settings. */
public class AppConfig {

    /** The Android id that DeviceInfo sends, set when the app starts. */
    public static String deviceId;

    /** Where the subscription service answers; by default its stand-in on this machine. */
    public static String subscriptionBaseUrl = "http://localhost:8090/";

    /** Where the IPTV panel answers; by default its replacement on this machine. */
    public static String panelBaseUrl = "http://localhost:8090/";
}
