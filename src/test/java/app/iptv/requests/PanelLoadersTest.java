/*
 * Runs the series, film and archive loaders under Robolectric against a MockWebServer that plays
 * the panel, and checks the form each loader posts and the callbacks it triggers. setUp starts the
 * server and points AppConfig.panelBaseUrl at it before any loader is built. Each callback appends
 * a short text to events, and each test waits for a number of events before it compares the list.
 * JUnit builds a new instance for every test, so events starts empty each time.
 */
package app.iptv.requests;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import callbacks.SeriesInfoCallback;
import callbacks.TvArchiveCallback;
import callbacks.VodInfoCallback2;

import com.google.gson.JsonElement;
import com.lorralix.dxoniptvbox.model.callback.LiveStreamsEpgCallback;
import com.lorralix.dxoniptvbox.model.callback.VodInfoCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import support.MainLooper;

/** The panel's loaders against a mock panel: what they post and what reaches their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PanelLoadersTest {

    /**
     * Robolectric's application serves as the Context the loaders take.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        // This must happen before any loader is built, because RetrofitClient reads the URL each
        // time it builds a client.
        AppConfig.panelBaseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private Map<String, String> posted() throws InterruptedException {
        // Waits up to ten seconds for the next request and checks that it went to the panel path,
        // then hands its form fields over as a map through MainLooper.form.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/player_api.php", request.getPath());
        return MainLooper.form(request);
    }

    private void awaitEvents(int count) {
        // Hands MainLooper.runUntil a label such as "3 callbacks" and the condition that at least
        // count events have been recorded.
        MainLooper.runUntil(count + " callbacks", () -> events.size() >= count);
    }

    private final SeriesInfoCallback seriesCallback = new SeriesInfoCallback() {
        public void onSeriesInfo(JsonElement seriesInfo) {
            // Records the series name read from the reply's info object, so a tree of the wrong
            // shape fails the test.
            events.add("series " + seriesInfo.getAsJsonObject().getAsJsonObject("info").get("name").getAsString());
        }
        public void onFinish() {
            events.add("finish");
        }
        public void onFailed(String message) {
            events.add("failed");
        }
        public void onSeriesInfoFailed(String message) {
            events.add("series failed");
        }
    };

    private final VodInfoCallback2 vodCallback = new VodInfoCallback2() {
        public void onStart() {
            events.add("start");
        }
        public void onFinish() {
            events.add("finish");
        }
        public void onVodInfo(VodInfoCallback vodInfo) {
            // Joins the film's name, stream id and extension into one event; the test's reply
            // gives "vod The Long Road 201.mp4".
            events.add("vod " + vodInfo.info.name + " " + vodInfo.movieData.streamId + "." + vodInfo.movieData.containerExtension);
        }
        public void onFailed(String message) {
            events.add("failed " + message);
        }
        public void onVodInfoFailed(String message) {
            events.add("vod failed");
        }
    };

    @Test
    public void seriesInfoReachesCallbackAsJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"info\":{\"name\":\"Harbour Lights\"},\"episodes\":{}}"));
        // The reply is queued before the call because MockWebServer answers requests in queue
        // order.
        new SeriesInfoLoader(context, seriesCallback).loadSeriesInfo("demo", "demo123", "101");

        Map<String, String> form = posted();
        assertEquals("demo", form.get("username"));
        assertEquals("demo123", form.get("password"));
        assertEquals("get_series_info", form.get("action"));
        assertEquals("101", form.get("series_id"));
        // The test expects only the onSeriesInfo event here, with no onFinish, for a good series
        // reply.
        awaitEvents(1);
        assertEquals(List.of("series Harbour Lights"), events);
    }

    @Test
    public void seriesInfoErrorReplyAndFailureReachBothFailureMethods() throws Exception {
        // A 500 reply with no body; the loader must still report finish and both failures.
        server.enqueue(new MockResponse().setResponseCode(500));
        new SeriesInfoLoader(context, seriesCallback).loadSeriesInfo("demo", "demo123", "101");
        awaitEvents(3);
        assertEquals(List.of("finish", "failed", "series failed"), events);

        events.clear();
        // Shutting the server down makes the second call fail to connect, and that failure must
        // give the same three events as the error reply.
        server.shutdown();
        new SeriesInfoLoader(context, seriesCallback).loadSeriesInfo("demo", "demo123", "101");
        awaitEvents(3);
        assertEquals(List.of("finish", "failed", "series failed"), events);
    }

    @Test
    public void vodInfoReachesCallbackAsModel() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"info\":{\"name\":\"The Long Road\",\"plot\":\"Two brothers\"},"
                + "\"movie_data\":{\"stream_id\":201,\"name\":\"The Long Road\",\"container_extension\":\"mp4\"}}"));
        new VodInfoLoader(vodCallback, context).loadVodInfo("demo", "demo123", 201);

        Map<String, String> form = posted();
        assertEquals("get_vod_info", form.get("action"));
        assertEquals("201", form.get("vod_id"));
        assertEquals("demo", form.get("username"));
        awaitEvents(3);
        // Unlike the series loader, a good film reply also brings start and finish first.
        assertEquals(List.of("start", "finish", "vod The Long Road 201.mp4"), events);
    }

    @Test
    public void vodInfoRefusalAndFailure() throws Exception {
        // A 401 reply whose body holds auth 0; the body has no message, so the expected text comes
        // from the loader.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"user_info\":{\"auth\":0}}"));
        new VodInfoLoader(vodCallback, context).loadVodInfo("demo", "wrong", 201);
        awaitEvents(3);
        assertEquals(List.of("start", "finish", "failed Invalid Request"), events);

        events.clear();
        server.shutdown();
        new VodInfoLoader(vodCallback, context).loadVodInfo("demo", "demo123", 201);
        // After the shutdown only the fourth event is checked, and it must be vod failed.
        awaitEvents(4);
        assertEquals("vod failed", events.get(3));
    }

    @Test
    public void tvArchiveHandsBackTableWithCallersDetails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"epg_listings\":[{\"title\":\"Morning News\","
                + "\"description\":\"Headlines\",\"start\":\"2026-12-15 07:00:00\",\"end\":\"2026-12-15 08:00:00\"}]}"));
        // The details passed to loadTvArchive must come back unchanged next to the parsed listing.
        new TvArchiveLoader(new TvArchiveCallback() {
            public void onStart() {
                events.add("start");
            }
            public void onFinish() {
                events.add("finish");
            }
            public void onTvArchive(LiveStreamsEpgCallback epg, String title, String description, String date,
                                    String startTime, String endTime, String channelName) {
                LiveStreamsEpgCallback.EpgListing listing = epg.epgListings.get(0);
                events.add(listing.title + "|" + listing.description + "|" + listing.start + "|" + listing.end);
                // Joins the caller's details with |, so any changed or reordered value shows up in
                // the comparison.
                events.add(String.join("|", title, description, date, startTime, endTime, channelName));
            }
            public void onFailed(String message) {
                events.add("failed " + message);
            }
        }, context).loadTvArchive("demo", "demo123", 301, "Morning News", "Headlines", "2026-12-15",
                "07:00", "08:00", "Channel One");

        Map<String, String> form = posted();
        assertEquals("get_simple_data_table", form.get("action"));
        assertEquals("301", form.get("stream_id"));
        // Four events are expected: start, finish, then the two lines that onTvArchive writes.
        awaitEvents(4);
        assertEquals(List.of("start", "finish",
                "Morning News|Headlines|2026-12-15 07:00:00|2026-12-15 08:00:00",
                "Morning News|Headlines|2026-12-15|07:00|08:00|Channel One"), events);
    }
}
