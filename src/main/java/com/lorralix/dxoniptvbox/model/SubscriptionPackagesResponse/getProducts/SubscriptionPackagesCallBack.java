/*
 * Gson fills this model from the getProducts JSON; products stays null when the key is absent,
 * which SubscriptionPackagesAdapter counts as no rows.
 */
package com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.getProducts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The subscription service's getProducts reply. */
public class SubscriptionPackagesCallBack {

    @SerializedName("status")
    private String status;

    @SerializedName("products")
    private List<Product> products;

    public String getStatus() {
        return status;
    }

    public List<Product> getProducts() {
        return products;
    }

    /** One package on offer. */
    public static class Product {

        /**
         * Parsed as an int, so the JSON value must be a number; the adapter passes it to its
         * listener as the selected product's id.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
