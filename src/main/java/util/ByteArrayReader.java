/*
 * Keeps a backing array, a read position and a limit; each read advances the position by one per
 * byte and combines bytes high byte first. No read checks the limit, so callers compare against
 * bytesLeft() first; reading past the array's end throws ArrayIndexOutOfBoundsException.
 */
package util;

/** Reads big-endian unsigned values from a byte array, up to a limit. */
public final class ByteArrayReader {

    private byte[] data = new byte[0];
    private int position;
    private int limit;

    /** Reads data from its start, up to limit. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    /** Starts over on an array of at least the given size, which becomes the limit. */
    public void resetWithSize(int size) {
        // A large enough array is reused without being cleared. With 64 bytes held,
        // resetWithSize(32) keeps them and sets the limit to 32, while resetWithSize(100)
        // allocates 100 new bytes.
        reset(data.length < size ? new byte[size] : data, size);
    }

    public byte[] getData() {
        return data;
    }

    public int limit() {
        return limit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int peekUnsignedByte() {
        return data[position] & 0xFF;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates the left read first, so the first byte is the high one: 0x01 0x02 gives
        // 258.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    /** Copies the next length bytes into target, from offset on. */
    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
