/*
 * Receives the series reply as a raw JSON tree; on a failure the loader tests expect onFinish,
 * onFailed, then onSeriesInfoFailed.
 */
package callbacks;

import com.google.gson.JsonElement;

/** What SeriesInfoLoader hands back to its caller. */
public interface SeriesInfoCallback {

    void onSeriesInfo(JsonElement seriesInfo);

    void onFinish();

    void onFailed(String message);

    void onSeriesInfoFailed(String message);
}
