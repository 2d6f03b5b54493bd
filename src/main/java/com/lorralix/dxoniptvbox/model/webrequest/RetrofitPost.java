/*
 * Declares six form-encoded POST calls that Retrofit turns into requests against a base URL. The
 * three subscription calls go to api.php and the three panel calls to player_api.php, and in each
 * one the action field selects the operation. Each method only builds a Call: nothing is sent
 * until the caller executes or enqueues it, and a Call runs only once. The Gson converter parses
 * each reply into the declared type.
 */
package com.lorralix.dxoniptvbox.model.webrequest;

import com.google.gson.JsonElement;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.addOrder.AddOrderSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.getProducts.SubscriptionPackagesCallBack;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.validateLogin.ValidateLoginSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.callback.LiveStreamsEpgCallback;
import com.lorralix.dxoniptvbox.model.callback.VodInfoCallback;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The form posts to the subscription service and to the IPTV panel. */
public interface RetrofitPost {

    /**
     * Both paths are relative, so they resolve against the base URL, which Retrofit requires to
     * end with a slash.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<SubscriptionPackagesCallBack> getSubscriptionPackages(@Field("action") String action,
                                                               @Field("api_key") String apiKey,
                                                               @Field("email") String email,
                                                               @Field("signature") String signature,
                                                               @Field("device_id") String deviceId);

    /**
     * This is the only subscription call that sends a token; addOrderSubscriptionPackage sends a
     * password and a signature instead.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ValidateLoginSubscriptionPackageCallback> validateSubscriptionLogin(@Field("action") String action,
                                                                             @Field("api_key") String apiKey,
                                                                             @Field("email") String email,
                                                                             @Field("password") String password,
                                                                             @Field("token") String token,
                                                                             @Field("device_id") String deviceId);

    /**
     * product_id goes out as text, so the caller must convert a getProducts id, which is an int,
     * before passing it.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<AddOrderSubscriptionPackageCallback> addOrderSubscriptionPackage(@Field("action") String action,
                                                                          @Field("api_key") String apiKey,
                                                                          @Field("first_name") String firstName,
                                                                          @Field("last_name") String lastName,
                                                                          @Field("email") String email,
                                                                          @Field("password") String password,
                                                                          @Field("signature") String signature,
                                                                          @Field("device_id") String deviceId,
                                                                          @Field("product_id") String productId);

    /**
     * Returns the raw JSON tree rather than a model, so the caller reads it by key; the loader
     * test expects action get_series_info here.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<JsonElement> seasonsEpisode(@Header("Content-Type") String contentType,
                                     @Field("username") String userName,
                                     @Field("password") String password,
                                     @Field("action") String action,
                                     @Field("series_id") String seriesId);

    /**
     * The int vod_id is written into the form as decimal text, as the test's 201 arriving as "201"
     * shows.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<VodInfoCallback> vodInfo(@Header("Content-Type") String contentType,
                                  @Field("username") String userName,
                                  @Field("password") String password,
                                  @Field("action") String action,
                                  @Field("vod_id") int vodId);

    /**
     * The caller's Content-Type header is sent as given; the loader test expects action
     * get_simple_data_table and the stream id here.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<LiveStreamsEpgCallback> getTVArchive(@Header("Content-Type") String contentType,
                                              @Field("username") String userName,
                                              @Field("password") String password,
                                              @Field("action") String action,
                                              @Field("stream_id") int streamId);
}
