/*
 * Gson fills each field from its SerializedName key and leaves it null when the key is missing, so
 * every getter here can return null.
 */
package com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.validateLogin;

import com.google.gson.annotations.SerializedName;

/** The subscription service's validateLogin reply; status "success" means the subscription is active. */
public class ValidateLoginSubscriptionPackageCallback {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Text here, unlike the int id of a getProducts product; it matches the String productId that
     * SharepreferenceDBHandler stores.
     */
    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("user_name")
    private String userName;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserName() {
        return userName;
    }
}
