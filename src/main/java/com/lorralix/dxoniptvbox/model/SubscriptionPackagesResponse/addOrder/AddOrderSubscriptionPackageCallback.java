/*
 * Gson fills the fields by reflection from the JSON keys named in SerializedName; a key missing
 * from the reply leaves its field null.
 */
package com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.addOrder;

import com.google.gson.annotations.SerializedName;

/** The subscription service's addOrder reply. */
public class AddOrderSubscriptionPackageCallback {

    /**
     * Kept as the text the service sends; nothing here compares it with a known value.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("invoice_url")
    private String invoiceUrl;

    /**
     * A nested object whose message is separate from the top-level message above.
     */
    @SerializedName("add_order_data")
    private AddOrderData addOrderData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public AddOrderData getAddOrderData() {
        return addOrderData;
    }

    /** The order's own result. */
    public static class AddOrderData {

        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
