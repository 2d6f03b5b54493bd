/*
 * Subclasses pass their format's name to the constructor and implement decode, which turns a
 * buffer into SubtitleData.
 */
package text;

/** A decoder of one subtitle format. */
public abstract class BaseSubtitleDecoder {

    public final String name;

    protected BaseSubtitleDecoder(String name) {
        this.name = name;
    }

    /** Decodes the first size bytes of data; reset tells that playback started anew. */
    public abstract SubtitleData decode(byte[] data, int size, boolean reset);
}
