package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads values at given offsets of a file.
 */
public class RandomAccessSource {
    private final FileChannel channel;

    public RandomAccessSource(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Reads the unsigned 32-bit word at offset in the byte order of buffer, which holds 4 bytes.
     */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        buffer.position(0);
        buffer.limit(4);
        long bytesRead = 0;
        while (bytesRead < 4) {
            int read = channel.read(buffer, offset + bytesRead);
            if (read == -1) {
                throw new EOFException();
            }
            bytesRead += read;
        }
        buffer.position(0);
        return buffer.getInt() & 0xFFFFFFFFL;
    }
}
