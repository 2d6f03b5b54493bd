/*
 * Sends three form requests to the subscription service (product list, login validation and order
 * creation) and reports the results through a SubscriptionCallback. Each method builds a
 * RetrofitPost from RetrofitClient.getSubscriptionRetrofit, sends an action name and a fixed key
 * ahead of the user fields, and enqueues the call so the result arrives later. Good replies go to
 * onPackagesLoaded, onLoginValidated or onOrderAdded. Every failure path, including a missing
 * Retrofit instance, calls hideLoading, and the success paths never do. Each callback use is
 * null-checked, so a loader built without a callback still sends requests but drops the outcome.
 */
package app.iptv.requests;

import android.content.Context;

import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.addOrder.AddOrderSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.getProducts.SubscriptionPackagesCallBack;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.validateLogin.ValidateLoginSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.webrequest.RetrofitPost;

import callbacks.SubscriptionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import common.RetrofitClient;

public class SubscriptionLoader {

    /**
     * The anonymous Retrofit callbacks read this field when the reply arrives, not when the
     * request is made, so reassigning or nulling it in the meantime changes or silences delivery.
     */
    public SubscriptionCallback callback; // Callback interface for the caller
    public Context context; // Context object for Retrofit

    public SubscriptionLoader(SubscriptionCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Requests the product list with the action "getProducts". Only a body whose status equals
     * "success" ignoring case counts: "SUCCESS" passes, while any other status only hides loading
     * and passes on no message.
     */
    public void loadSubscriptionPackages(String email, String signature, String deviceId) {
        Retrofit retrofit = RetrofitClient.getSubscriptionRetrofit(context);
        if (retrofit != null) {
            RetrofitPost service = retrofit.create(RetrofitPost.class);

            // Make the API call
            Call<SubscriptionPackagesCallBack> call = service.getSubscriptionPackages(
                    "getProducts",
                    "YOUR_API_KEY",  // fixed token
                    email,
                    signature,
                    deviceId
            );

            // Handle the asynchronous call
            call.enqueue(new Callback<SubscriptionPackagesCallBack>() {
                // Retrofit gives non-2xx replies a null body, so they fail the first test before
                // the status string is read.
                @Override
                public void onResponse(Call<SubscriptionPackagesCallBack> call, Response<SubscriptionPackagesCallBack> response) {
                    // Handle the response
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        if (callback != null) {
                            callback.onPackagesLoaded(response.body());
                        }
                    } else {
                        if (callback != null) {
                            callback.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubscriptionPackagesCallBack> call, Throwable t) {
                    if (callback != null) {
                        callback.hideLoading();
                    }
                }
            });
        } else {
            // Nothing was sent, so hideLoading runs at once, before this method returns.
            if (callback != null) {
                callback.hideLoading();
            }
        }
    }

    /**
     * The parameters arrive as password, email, token, deviceId, but the request sends email
     * before password, so callers must follow this method's order and not the request's.
     */
    public void validateSubscription(String password, String email, String token, String deviceId) {
        Retrofit retrofit = RetrofitClient.getSubscriptionRetrofit(context);

        if (retrofit != null) {
            RetrofitPost service = retrofit.create(RetrofitPost.class);

            // Make the API call
            Call<ValidateLoginSubscriptionPackageCallback> call = service.validateSubscriptionLogin(
                    "validateLogin",
                    "YOUR_API_KEY", // fixed token
                    email,
                    password,
                    token,
                    deviceId
            );

            // Handle the asynchronous call
            call.enqueue(new Callback<ValidateLoginSubscriptionPackageCallback>() {
                // A reply counts only when it is 2xx and has a body; either check failing leads to
                // hideLoading.
                @Override
                public void onResponse(Call<ValidateLoginSubscriptionPackageCallback> call, Response<ValidateLoginSubscriptionPackageCallback> response) {
                    // Handle the response
                    if (response.body() != null && response.isSuccessful()) {
                        if (callback != null) {
                            callback.onLoginValidated(response.body());
                        }
                    } else {
                        // Handle failure or missing response
                        if (callback != null) {
                            callback.hideLoading();
                            if (response.body() != null) {
                                callback.onInfo(response.body().getMessage());
                            }
                        }
                    }
                }

                // Network errors and replies Retrofit cannot convert end here; the Throwable is
                // not passed on, so the caller only sees hideLoading.
                @Override
                public void onFailure(Call<ValidateLoginSubscriptionPackageCallback> call, Throwable t) {
                    if (callback != null) {
                        callback.hideLoading();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.hideLoading();
            }
        }
    }

    /**
     * The form values go out as action, key, first name, last name, email, password, signature,
     * device id and product id, which differs from this parameter list, where password comes
     * before email.
     */
    public void addOrder(String firstName,
                         String lastName,
                         String password,
                         String email,
                         String signature,
                         String deviceId,
                         String productId) {

        Retrofit retrofit = RetrofitClient.getSubscriptionRetrofit(context);

        if (retrofit != null) {
            RetrofitPost service = retrofit.create(RetrofitPost.class);

            Call<AddOrderSubscriptionPackageCallback> call = service.addOrderSubscriptionPackage(
                    "addOrder",
                    "YOUR_API_KEY",
                    firstName,
                    lastName,
                    email,
                    password,
                    signature,
                    deviceId,
                    productId
            );

            call.enqueue(new Callback<AddOrderSubscriptionPackageCallback>() {
                @Override
                public void onResponse(Call<AddOrderSubscriptionPackageCallback> call, Response<AddOrderSubscriptionPackageCallback> response) {
                    // Uses the same success test as validateSubscription: a 2xx status and a
                    // non-null body.
                    if (response.body() != null && response.isSuccessful()) {
                        if (callback != null) {
                            callback.onOrderAdded(response.body());
                        }
                    } else {
                        if (callback != null) {
                            callback.hideLoading();
                            if (response.body() != null) {
                                callback.onError(response.body().getAddOrderData().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddOrderSubscriptionPackageCallback> call, Throwable t) {
                    if(callback!=null){
                        callback.hideLoading();
                    }
                }
            });
        } else {
            // With no Retrofit instance the order is never sent, and only hideLoading tells the
            // caller.
            if (callback != null) {
                callback.hideLoading();
            }
        }
    }
}
