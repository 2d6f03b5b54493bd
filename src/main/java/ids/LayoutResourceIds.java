/*
 * Pairs a LAN layout and an OTT layout for the packages page and for the order page;
 * UserSessionManager's login type defaults to ott.
 */
package ids;

import res.R;

/** Layout ids of the subscription pages, by login type. */
public abstract class LayoutResourceIds {

    public static int LAN_SUBSCRIPTION_PACKAGES = R.layout.lan_subscription_packages;
    public static int OTT_SUBSCRIPTION_PACKAGES = R.layout.activity_subscription_packages;
    public static int LAN_SUBSCRIPTION_PACKAGE_ORDER = R.layout.lan_subscription_package_order;
    public static int OTT_SUBSCRIPTION_PACKAGE_ORDER = R.layout.activity_subscription_package_order;
}
