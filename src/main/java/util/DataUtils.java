/*
 * Provides zlib inflation between two ByteArrayReaders and an int clamp.
 */
package util;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Helpers for decoding binary data. */
public final class DataUtils {

    /**
     * Inflates the zlib data that input holds from its position on into output. Returns whether
     * the data was a whole zlib stream; output is left untouched otherwise.
     */
    public static boolean inflate(ByteArrayReader input, ByteArrayReader output, Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        // The buffer starts at twice the compressed size and doubles when full. For example, 100
        // input bytes that inflate to 450 give buffers of 200, 400 and 800 bytes, and output's
        // limit becomes 450.
        byte[] inflated = new byte[2 * input.bytesLeft()];
        int size = 0;
        inflater.setInput(input.getData(), input.getPosition(), input.bytesLeft());
        try {
            while (!inflater.finished()) {
                if (size == inflated.length) {
                    inflated = Arrays.copyOf(inflated, 2 * inflated.length);
                }
                int count = inflater.inflate(inflated, size, inflated.length - size);
                // No progress while the inflater wants more input or a dictionary means the stream
                // is cut short, so the call returns false instead of looping forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return false;
                }
                size += count;
            }
            output.reset(inflated, size);
            return true;
        } catch (DataFormatException e) {
            return false;
        } finally {
            // Resetting on every exit path lets the caller reuse the same Inflater for the next
            // call.
            inflater.reset();
        }
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
