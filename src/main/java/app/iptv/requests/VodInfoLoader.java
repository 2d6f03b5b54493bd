/*
 * Fetches details for one VOD item by sending the action "get_vod_info" with the numeric id, and
 * hands the parsed VodInfoCallback body to a VodInfoCallback2. onStart runs first and onFinish
 * runs before every result, so a loading indicator opened by the first is always matched.
 */
package app.iptv.requests;

import android.content.Context;

import com.lorralix.dxoniptvbox.model.callback.VodInfoCallback;
import com.lorralix.dxoniptvbox.model.webrequest.RetrofitPost;

import callbacks.VodInfoCallback2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import common.RetrofitClient;

public class VodInfoLoader {

    public VodInfoCallback2 callback;
    public Context context;

    public VodInfoLoader(VodInfoCallback2 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void loadVodInfo(String userName, String password, int vodId) {
        //start preloader
        callback.onStart();

        Retrofit retrofit = RetrofitClient.getRetrofit(context);
        if (retrofit != null) {
            RetrofitPost service = retrofit.create(RetrofitPost.class);
            Call<VodInfoCallback> call = service.vodInfo(
                    "application/x-www-form-urlencoded",
                    userName,
                    password,
                    "get_vod_info",
                    vodId
            );

            call.enqueue(new Callback<VodInfoCallback>() {
                @Override
                public void onResponse(Call<VodInfoCallback> call, Response<VodInfoCallback> response) {
                    //Cancel preloader
                    callback.onFinish();

                    // A 2xx reply is passed on even when its body is null, and a non-2xx reply,
                    // which always has a null body in Retrofit, reaches onFailed.
                    if (response.isSuccessful()) {
                        //passing data to the callback
                        callback.onVodInfo(response.body());
                    } else if (response.body() == null) {
                        //show invalid response
                        callback.onFailed("Invalid Request");
                    }
                }

                // Only network or conversion failures also call onVodInfoFailed; HTTP errors and a
                // missing Retrofit instance report through onFailed alone.
                @Override
                public void onFailure(Call<VodInfoCallback> call, Throwable t) {
                    //cancel preloader
                    callback.onFinish();
                    callback.onFailed(t.getMessage());
                    callback.onVodInfoFailed(t.getMessage());
                }
            });
        } else {
            callback.onFinish();
            callback.onFailed("Invalid Request");
        }
    }
}
