/*
 * Brackets the request with onStart and onFinish; the loader tests expect onTvArchive to receive
 * the programme table with the caller's title, times and channel unchanged.
 */
package callbacks;

import com.lorralix.dxoniptvbox.model.callback.LiveStreamsEpgCallback;

/** What TvArchiveLoader hands back to its caller, with the programme details the caller passed. */
public interface TvArchiveCallback {

    void onStart();

    void onFinish();

    void onTvArchive(LiveStreamsEpgCallback epg, String title, String description, String date,
                     String startTime, String endTime, String channelName);

    void onFailed(String message);
}
