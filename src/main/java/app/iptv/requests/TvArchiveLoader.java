/*
 * Loads archive (catch-up) EPG data for one live stream by sending the action
 * "get_simple_data_table" with the stream id, and calls onStart before anything else. On a 2xx
 * reply it passes the body to onTvArchive together with the caller's title, description, date,
 * start and end times and channel name, all unchanged, so the listener gets the request's
 * programme details back with the data. Every outcome calls onFinish before the result or the
 * onFailed message.
 */
package app.iptv.requests;

import android.content.Context;

import com.lorralix.dxoniptvbox.model.callback.LiveStreamsEpgCallback;
import com.lorralix.dxoniptvbox.model.webrequest.RetrofitPost;

import callbacks.TvArchiveCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import common.RetrofitClient;

public class TvArchiveLoader {

    public Context context;
    public TvArchiveCallback callback;
    public TvArchiveLoader(TvArchiveCallback callback,Context context) {
        this.callback=callback;
        this.context=context;
    }

    public void loadTvArchive(String userName,
                              String password,
                              int streamId,
                              String title,
                              String description,
                              String date,
                              String startTime,
                              String endTime,
                              String channelName
                              ) {
        //start preloader
        callback.onStart();

        // onStart has already run here, so the no-client branch still calls onFinish to match it.
        Retrofit retrofit = RetrofitClient.getRetrofit(context);
        if (retrofit != null) {

            RetrofitPost service = retrofit.create(RetrofitPost.class);
            Call<LiveStreamsEpgCallback> call = service.getTVArchive(
                    "application/x-www-form-urlencoded",
                    userName,
                    password,
                    "get_simple_data_table",
                    streamId
            );

            call.enqueue(new Callback<LiveStreamsEpgCallback>() {
                @Override
                public void onResponse(Call<LiveStreamsEpgCallback> call, Response<LiveStreamsEpgCallback> response) {
                    //Cancel preloader
                    callback.onFinish();

                    // A 2xx reply can still carry a null body, and that null is passed to
                    // onTvArchive as it is.
                    if (response.isSuccessful()) {
                        //passing data to the callback
                        callback.onTvArchive(response.body(),title, description, date, startTime,endTime, channelName);
                    } else if (response.body() == null) {
                        //show invalid response
                        callback.onFailed("Invalid Request");
                    }
                }

                @Override
                public void onFailure(Call<LiveStreamsEpgCallback> call, Throwable t) {
                    //cancel preloader
                    callback.onFinish();
                    // The Throwable's message, which may be null, is passed straight to onFailed.
                    callback.onFailed(t.getMessage());
                }
            });
        } else {
            callback.onFinish();
            callback.onFailed("Invalid Request");
        }
    }
}
