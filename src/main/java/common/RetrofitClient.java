/*
 * Builds a new Retrofit with the Gson converter on every call and reads the base URL from
 * AppConfig at that moment. A change to AppConfig, as the loader tests make, therefore applies to
 * the next client built.
 */
package common;

import android.content.Context;

import config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit clients for the IPTV panel and for the subscription service, at the base URLs that AppConfig sets. */
public class RetrofitClient {

    public static Retrofit getRetrofit(Context context) {
        return build(AppConfig.panelBaseUrl);
    }

    public static Retrofit getSubscriptionRetrofit(Context context) {
        return build(AppConfig.subscriptionBaseUrl);
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
