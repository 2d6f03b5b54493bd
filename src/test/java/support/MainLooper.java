/*
 * Test helpers: runUntil repeatedly drains the Robolectric main looper until a condition holds or
 * ten seconds pass, and form decodes a recorded URL-encoded POST body into a map.
 */
package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/** Runs the main looper, where Retrofit hands its replies, until a reply has arrived. */
public final class MainLooper {

    public static void runUntil(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs only what is already queued; replies arrive later from background threads,
            // so the loop keeps draining.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each drain, so a condition that is already true
            // returns after a single pass.
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fields of a form post. */
    public static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        // An empty body yields one empty pair, which maps "" to "". The limit of 2 keeps any '='
        // inside a value, and URLDecoder turns '+' into a space.
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
