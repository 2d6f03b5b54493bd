/*
 * Decodes one sample of bitmap subtitle data into positioned image cues. decode inflates
 * zlib-compressed input when needed, then walks segments made of a 1-byte type, a 2-byte length
 * and a body. Palette, object and composition segments fill a shared PgsState, and each end
 * segment turns that state into a cue and clears it. Object pixel data may span several object
 * segments and builds up in fragmentBuffer until it is full. The decoder keeps its readers,
 * inflater and state between calls, so one instance must not decode two samples at the same time.
 */
package app.subtitle.pgs;

import text.BaseSubtitleDecoder;
import text.SubtitleCue;
import text.SubtitleData;

import android.graphics.Bitmap;

import util.ByteArrayReader;
import util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

public final class PgsDecoder extends BaseSubtitleDecoder {

    private static final int SECTION_TYPE_PALETTE = 20;
    private static final int SECTION_TYPE_BITMAP_PICTURE = 21;
    private static final int SECTION_TYPE_PRESENTATION_COMPOSITION = 22;
    private static final int SECTION_TYPE_END = 128;

    /**
     * Points at the caller's bytes, or at the inflated copy, and is pointed again on every decode
     * call.
     */
    public final ByteArrayReader inputBuffer;
    public final ByteArrayReader inflatedBuffer;
    public final PgsState state;

    /**
     * Created on the first compressed input and reused for later samples.
     */
    public Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        inputBuffer = new ByteArrayReader();
        inflatedBuffer = new ByteArrayReader();
        state = new PgsState();
    }

    @Override
    public SubtitleData decode(byte[] data, int size, boolean reset) {
        inputBuffer.reset(data, size);
        inflateIfCompressed(inputBuffer);
        // Drops any half-built display set left by the previous sample, such as object fragments
        // that never got an end segment.
        state.reset();
        List<SubtitleCue> cues = new ArrayList<>();
        // Three bytes is the segment header (type plus 16-bit length); fewer trailing bytes cannot
        // start a segment and are ignored.
        while (inputBuffer.bytesLeft() >= 3) {
            SubtitleCue cue = readSegment(inputBuffer, state);
            if (cue != null) {
                cues.add(cue);
            }
        }
        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    // Inflates the buffer in place when it starts with the zlib header byte
    public final void inflateIfCompressed(ByteArrayReader buffer) {
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 0x0078) {
            if (inflater == null) {
                inflater = new Inflater();
            }
            // If inflation fails the buffer is left as it was, and its bytes are then parsed as
            // uncompressed segments.
            if (DataUtils.inflate(buffer, inflatedBuffer, inflater)) {
                buffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
            }
        }
    }

    /**
     * Reads one segment and returns a cue only for an end segment. Example: header bytes 0x14 0x00
     * 0x07 give type 20 and length 7, so after the palette handler the reader moves to 7 bytes
     * past the header, however much the handler read.
     */
    public static SubtitleCue readSegment(ByteArrayReader buffer, PgsState state) {
        int limit = buffer.limit();
        int sectionType = buffer.readUnsignedByte();
        int sectionLength = buffer.readUnsignedShort();

        int nextSectionPosition = buffer.getPosition() + sectionLength;

        SubtitleCue cue = null;
        // A declared length that runs past the data moves the reader to the limit, so decode's
        // loop stops and no truncated segment is parsed.
        if (nextSectionPosition > limit) {
            buffer.setPosition(limit);
            return null;
        }
        switch (sectionType) {
            case SECTION_TYPE_PALETTE:
                state.readPalette(buffer, sectionLength);
                break;
            case SECTION_TYPE_BITMAP_PICTURE:
                state.readObjectData(buffer, sectionLength);
                break;
            case SECTION_TYPE_PRESENTATION_COMPOSITION:
                state.readCompositionInfo(buffer, sectionLength);
                break;
            case SECTION_TYPE_END:
                cue = state.buildBitmap();
                // Clearing after every end segment keeps a palette or object from one display set
                // out of the next.
                state.reset();
                break;
            default:
                break;
        }

        // Seeking by the declared length keeps parsing aligned when a handler returns early, reads
        // less, or the type is unknown.
        buffer.setPosition(nextSectionPosition);
        return cue;
    }

    /** Holds state associated with a Presentation Composition Segment (PCS). */
    public static final class PgsState {
        // Bitmap data
        public final ByteArrayReader fragmentBuffer = new ByteArrayReader();
        /**
         * Set by the first object fragment; zero means no object has arrived yet and makes
         * buildBitmap return null.
         */
        public int objectWidth;
        public int objectHeight;
        /**
         * Set by composition segments and used as divisors for the cue's relative position and
         * size.
         */
        public int videoWidth;
        public int videoHeight;

        // Object location
        public int windowX;
        public int windowY;

        // Palette
        public final int[] palette = new int[256];
        public boolean hasPalette;

        public PgsState() {
        }

        public final void readCompositionInfo(ByteArrayReader buffer, int sectionLength) {
            // 19 bytes cover 2+2 for the video size, 11 skipped bytes and 2+2 for one window
            // position.
            if (sectionLength < 19) {
                // The block contains a video descriptor and no composition objects, or is invalid.
                return;
            }
            videoWidth = buffer.readUnsignedShort();
            videoHeight = buffer.readUnsignedShort();
            buffer.skipBytes(11);
            windowX = buffer.readUnsignedShort();
            windowY = buffer.readUnsignedShort();
        }

        /**
         * Returns null unless the video size, object size and palette are set and every object
         * byte has arrived, shown by the fragment position having reached its limit.
         */
        public SubtitleCue buildBitmap() {
            if (videoWidth == 0
                    || videoHeight == 0 // We need to know the dimensions to display the subtitle
                    // Bitmap or position not defined
                    || objectWidth == 0
                    || objectHeight == 0
                    || fragmentBuffer.limit() == 0
                    || fragmentBuffer.getPosition() != fragmentBuffer.limit()
                    || !hasPalette) {
                return null;
            }

            fragmentBuffer.setPosition(0);

            // Multiplying as long keeps this check meaningful: 65535 x 65535 = 4294836225 is above
            // Integer.MAX_VALUE, so the cue is dropped and no wrapped-around array size is used.
            long pixelCount = (long) objectWidth * objectHeight;
            if (pixelCount > Integer.MAX_VALUE) {
                return null;
            }
            int argbLength = (int) pixelCount;
            int[] argbArray = new int[argbLength];
            int index = 0;

            while (index < argbLength) {
                int colorIndex = fragmentBuffer.readUnsignedByte();
                // A nonzero byte is a single pixel in that palette colour.
                if (colorIndex != 0) {
                    argbArray[index++] = palette[colorIndex];
                } else {
                    int switchBits = fragmentBuffer.readUnsignedByte();
                    // A zero byte starts an escape; a second zero marks end of line and writes no
                    // pixel, since rows lie one after another in argbArray.
                    if (switchBits == 0) {
                        continue;
                    }
                    // Bit 0x40 chooses a 14-bit length made of the low 6 bits and the next byte,
                    // e.g. 00 41 2C gives (1 << 8) | 0x2C = 300 pixels; without it, 00 05 gives 5.
                    int runLength = (switchBits & 0x40) == 0 ? (switchBits & 0x3F) : (((switchBits & 0x3F) << 8) | fragmentBuffer.readUnsignedByte());
                    // Bit 0x80 means a palette index follows, so 00 85 03 fills 5 pixels with
                    // palette[3]; otherwise the run is 0, fully transparent.
                    int color = (switchBits & 0x80) == 0 ? 0 : (palette[fragmentBuffer.readUnsignedByte()]);
                    // Runs are cut at the array end, so too long a run cannot write past
                    // argbArray.
                    int endIndex = Math.min(index + runLength, argbLength);
                    Arrays.fill(argbArray, index, endIndex, color);
                    index = endIndex;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(argbArray, objectWidth, objectHeight, Bitmap.Config.ARGB_8888);

            // Position, line, size and height are fractions of the video frame; windowX 480 with
            // videoWidth 1920 gives 0.25.
            return new SubtitleCue.Builder().setBitmap(bitmap)
                    .setPosition((float) windowX / videoWidth)
                    .setPositionAnchor(0)
                    .setLine((float) windowY / videoHeight, 0)
                    .setLineAnchor(0)
                    .setSize((float) objectWidth / videoWidth)
                    .setBitmapHeight((float) objectHeight / videoHeight)
                    .build();
        }

        /**
         * Adds one object fragment to fragmentBuffer. Example: a first fragment that declares a
         * data length of 1004 reads width and height, sizes fragmentBuffer to 1000 bytes and
         * copies what it carries; later fragments without the 0x80 flag continue from the saved
         * position until the buffer is full.
         */
        public final void readObjectData(ByteArrayReader buffer, int sectionLength) {
            if (sectionLength < 4) {
                return; // Not enough data to read the object_id, object_version_number and last_in_sequence_flag fields.
            }
            buffer.skipBytes(3);
            boolean isFirstInSequence = (buffer.readUnsignedByte() & 0x80) != 0;
            sectionLength -= 4;
            if (isFirstInSequence) {
                if (sectionLength < 7) {
                    return; // Not enough data. 7 constitutes: object_data_length - 3 bytes width - 2 bytes height - 2 bytes
                }
                int totalObjectDataLength = buffer.readUnsignedInt24();
                if (totalObjectDataLength < 4) {
                    return; // Not enough data to read the width and height data fields.
                }
                objectWidth = buffer.readUnsignedShort();
                objectHeight = buffer.readUnsignedShort();
                // The 3-byte length includes the 4 bytes of width and height just read, so only
                // the remainder is pixel data.
                fragmentBuffer.resetWithSize(totalObjectDataLength - 4);
                sectionLength -= 7;
            }
            int bufferPosition = fragmentBuffer.getPosition();
            int bufferLimit = fragmentBuffer.limit();
            // Bytes beyond the buffer's room are not copied; readSegment's seek skips them.
            if (bufferPosition < bufferLimit && sectionLength > 0) {
                int bytesToRead = Math.min(sectionLength, bufferLimit - bufferPosition);
                buffer.readBytes(fragmentBuffer.getData(), bufferPosition, bytesToRead);
                fragmentBuffer.setPosition(bufferPosition + bytesToRead);
            }
        }

        public final void readPalette(ByteArrayReader buffer, int sectionLength) {
            // Each entry is 5 bytes (index, Y, Cr, Cb, alpha). Length 17 gives 17 % 5 = 2 and 17 /
            // 5 = 3 entries, because integer division drops the 2 header bytes.
            if (sectionLength % 5 != 2) {
                return; // Length of palette section is always a multiple of 5, plus two header bytes.
            }
            buffer.skipBytes(2);
            // Clearing first makes any index this segment does not list transparent black (0).
            Arrays.fill(palette,  0);
            int entryCount = sectionLength / 5;
            for (int i = 0; i < entryCount; i++) {
                int paletteIndex = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int cr = buffer.readUnsignedByte();
                int cb = buffer.readUnsignedByte();
                int alpha = buffer.readUnsignedByte();
                // YCbCr to RGB with the full-range BT.601 factors: Y 81, Cr 240, Cb 90 gives 238,
                // 14, 13 after truncation, and Y 255 with Cr 255 gives r 433, clamped to 255.
                double r = (y + (1.402 * (cr - 128)));
                double g = (y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128)));
                double b = (y + (1.772 * (cb - 128)));
                // Packed as ARGB with alpha in the top byte, the int layout Bitmap.createBitmap
                // reads for ARGB_8888.
                palette[paletteIndex] =
                        (DataUtils.clamp((int) r, 0, 255) << 16)
                                | (DataUtils.clamp((int) g, 0, 255) << 8)
                                | (DataUtils.clamp((int) b, 0, 255))
                                | (alpha << 24);
            }
            hasPalette = true;
        }

        /**
         * The palette values stay in the array, but hasPalette false keeps them unused until a new
         * palette segment arrives, and a size-0 fragmentBuffer makes buildBitmap return null.
         */
        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            windowX = 0;
            windowY = 0;
            objectWidth = 0;
            objectHeight = 0;
            fragmentBuffer.resetWithSize(0);
            hasPalette = false;
        }
    }
}
