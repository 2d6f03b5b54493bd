/*
 * Holds shared keys and flags as compile-time constants, which Java copies into each class that
 * reads them.
 */
package utils;

/** Keys of intent extras and of the session's stored values. */
public class IntentKeys {

    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_PRODUCT_NAME = "product_name";
    public static final String LOGIN_TYPE_LAN = "lan";
    public static final String DIRECTION_RTL = "rtl";
    public static final boolean LAYOUT_CENTERED = false;
}
