package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates header data for codecs.
 */
public class OpusHeaders {

    /**
     * Build & return a set of Opus codec config data headers.
     *
     * @param idHeader encoded ID header
     * @return header data
     */
    public static List<byte[]> buildPacketList(byte[] idHeader) {
        // Codec config data consists of three buffers: the ID header itself,
        // the pre-skip as a timestamp in nanoseconds, and a fixed hold-back of
        // 3840 samples (80 msec at 48000 Hz) as a timestamp in nanoseconds.
        long preSkipNs = samplesToNanos(getPreSkip(idHeader));
        long seekPreRollNs = samplesToNanos(3840L);

        // Build the list and add the three buffers to it.
        List<byte[]> list = new ArrayList<>(3);
        list.add(idHeader);
        list.add(longToNativeBytes(preSkipNs));
        list.add(longToNativeBytes(seekPreRollNs));
        return list;
    }

    /**
     * Convert a long value to a byte[] using the native byteorder.
     *
     * @param x value to convert
     * @return a new byte array
     */
    public static byte[] longToNativeBytes(long x) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(x).array();
    }

    /**
     * Read the channel count byte from an ID header.
     * The channel count is an unsigned byte.
     *
     * @param idHeader ID header for the Opus stream
     * @return channel count
     */
    public static int getChannelCount(byte[] idHeader) {
        return idHeader[9] & 0xFF;
    }

    /**
     * Read the pre-skip short from an ID header.
     * It is little-endian.
     * It is the number of samples at the start of the audio which should be
     * discarded on playback.
     *
     * @param idHeader ID header for the Opus stream
     * @return number of samples to skip, a short
     */
    public static int getPreSkip(byte[] idHeader) {
        return (idHeader[11] & 0xff) << 8 | (idHeader[10] & 0xff);
    }

    /**
     * Convert a number of samples at 48000 Hz into a timestamp in nanoseconds.
     *
     * @param samples number of samples relative to 48000 Hz
     * @return number of nanoseconds
     */
    public static long samplesToNanos(long samples) {
        return samples * 1000000000L / 48000L;
    }

}
