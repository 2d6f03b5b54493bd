/*
 * Asks the IPTV server for one series' details by sending a form-encoded request with the action
 * "get_series_info" and the series id, then hands the raw JSON tree to a SeriesInfoCallback. A
 * reply with a body goes straight to onSeriesInfo. Every failure path (no Retrofit instance, empty
 * reply or network error) calls onFinish, onFailed and onSeriesInfoFailed in that order.
 */
package app.iptv.requests;

import android.content.Context;

import com.lorralix.dxoniptvbox.model.webrequest.RetrofitPost;
import com.google.gson.JsonElement;

import callbacks.SeriesInfoCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import common.RetrofitClient;

public class SeriesInfoLoader {

    public Context context;
    public SeriesInfoCallback callback;


    public SeriesInfoLoader(Context context, SeriesInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void loadSeriesInfo(String userName, String password, String seriesId) {
        Retrofit retrofit = RetrofitClient.getRetrofit(context);
        if (retrofit != null) {
            RetrofitPost service = retrofit.create(RetrofitPost.class);
            Call<JsonElement> call = service.seasonsEpisode(
                    "application/x-www-form-urlencoded",
                    userName,
                    password,
                    "get_series_info",
                    seriesId
            );

            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Retrofit leaves body() null for non-2xx responses, so this test sends HTTP
                    // errors and empty replies alike to the failure calls; the success branch does
                    // not call onFinish.
                    if (response.body() != null) {
                        callback.onSeriesInfo(response.body());
                    } else {
                        callback.onFinish();
                        callback.onFailed("Invalid Request");
                        callback.onSeriesInfoFailed("Invalid Request");
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callback.onFinish();
                    callback.onFailed(t.getMessage());
                    callback.onSeriesInfoFailed(t.getMessage());
                }
            });
        } else {
            // Without a Retrofit instance nothing is sent, so the three failure calls run before
            // loadSeriesInfo returns.
            callback.onFinish();
            callback.onFailed("Invalid Request");
            callback.onSeriesInfoFailed("Invalid Request");
        }
    }
}
