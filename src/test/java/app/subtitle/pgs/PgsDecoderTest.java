/*
 * Checks that PgsDecoder turns a PGS display set into a single bitmap cue placed relative to the
 * video plane. The test concatenates hand-built segments for composition, palette, object and end,
 * either plain or zlib-deflated, and decodes them. It reads the cues at time 0 and compares pixels
 * and fractional placement. A missing palette or an object that claims more data than it carries
 * must give no cue.
 */
package app.subtitle.pgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import text.SubtitleCue;

/** PGS display sets decoded into bitmap cues. */
@RunWith(RobolectricTestRunner.class)
public class PgsDecoderTest {

    /** Composition: a 100x50 video plane, the object at (25, 10). */
    private static final int[] COMPOSITION = {0x16, 0, 19, 0, 100, 0, 50, 0x10, 0, 1, 0x80, 0, 0, 1, 0, 0, 0, 0,
            0, 25, 0, 10};
    /** Palette: entry 1 grey (Y 200), entry 2 Y 250 with Cr 255, whose red clamps at 255. */
    private static final int[] PALETTE = {0x14, 0, 12, 0, 0, 1, 200, 128, 128, 255, 2, 250, 255, 128, 255};
    /** A 4x2 object: row 1 two pixels of 1 then a run of two of 2, row 2 a transparent run of 4. */
    private static final int[] OBJECT = {0x15, 0, 22, 0, 1, 0, 0xC0, 0, 0, 15, 0, 4, 0, 2,
            1, 1, 0, 0x82, 2, 0, 0, 0, 4, 0, 0};
    private static final int[] END = {0x80, 0, 0};

    /**
     * Each int is written as one byte; ByteArrayOutputStream.write keeps only the low eight bits.
     */
    private static byte[] displaySet(int[]... segments) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int[] segment : segments) {
            for (int b : segment) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    private static List<SubtitleCue> decode(byte[] data) {
        // The length is passed separately, so a buffer longer than the data can be decoded, as the
        // compressed test does.
        return new PgsDecoder().decode(data, data.length, false).getCues(0);
    }

    private static void assertCue(List<SubtitleCue> cues) {
        assertEquals(1, cues.size());
        SubtitleCue cue = cues.get(0);
        Bitmap bitmap = cue.bitmap;
        assertEquals(4, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        int grey = 0xFFC8C8C8;
        // The palette comment says entry 2's red channel clamps at 255, so this expected colour's
        // red byte is 0xFF.
        int clamped = 0xFFFF9FFA;
        // Row 2 is a transparent run, so all four of its pixels are expected to read 0.
        int[] expected = {grey, grey, clamped, clamped, 0, 0, 0, 0};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("pixel " + i, expected[i], bitmap.getPixel(i % 4, i / 4));
        }
        assertEquals(0.25f, cue.position, 1e-6);
        assertEquals(0.2f, cue.line, 1e-6);
        assertEquals(0.04f, cue.size, 1e-6);
        assertEquals(0.04f, cue.bitmapHeight, 1e-6);
    }

    @Test
    public void decodesDisplaySetIntoPlacedBitmapCue() {
        assertCue(decode(displaySet(COMPOSITION, PALETTE, OBJECT, END)));
    }

    @Test
    public void decodesZlibCompressedDisplaySet() {
        byte[] plain = displaySet(COMPOSITION, PALETTE, OBJECT, END);
        Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        // 256 bytes is ample for these few segments. deflate returns the bytes used, and only that
        // many are handed to the decoder.
        byte[] compressed = new byte[256];
        int size = deflater.deflate(compressed);

        // Deflater's default output is zlib-wrapped, beginning with the 0x78 header byte, so the
        // decoder must recognise that header and inflate the data before parsing segments.
        assertEquals(0x78, compressed[0]);
        assertCue(new PgsDecoder().decode(compressed, size, false).getCues(0));
    }

    @Test
    public void givesNoCueWithoutPaletteOrWithIncompleteObject() {
        // Without a palette segment the object cannot be coloured, and the decoder is expected to
        // drop it entirely.
        assertTrue(decode(displaySet(COMPOSITION, OBJECT, END)).isEmpty());

        int[] incomplete = OBJECT.clone();
        incomplete[9] = 20; // the object claims more data than the segment holds
        // The decoder must drop the truncated object rather than draw a partial bitmap.
        assertTrue(decode(displaySet(COMPOSITION, PALETTE, incomplete, END)).isEmpty());
    }
}
