/*
 * Extends ExoPlayer's DataReader with fully-or-end variants of read, skip and peek, each taking an
 * allowEndOfInput flag and returning a boolean, plus queries for length and for read and peek
 * positions.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataReader;

import java.io.IOException;

public interface SeekableInput extends DataReader {
    long getLength();
    /**
     * Takes the same buffer, offset and length as peekFully, adding the allowEndOfInput flag and a
     * boolean result.
     */
    boolean peekFullyOrEnd(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException;
    boolean readFullyOrEnd(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException;


    @Override
    int read(byte[] buffer, int offset, int length) throws IOException;
    void readFully(byte[] buffer, int offset, int length) throws IOException;

    int skip(int length) throws IOException;

    boolean skipFullyOrEnd(int length, boolean allowEndOfInput) throws IOException;
    void skipFully(int length) throws IOException;
    void peekFully(byte[] buffer, int offset, int length) throws IOException;
    int peek(byte[] buffer, int offset, int length) throws IOException;
    void resetPeekPosition();


    void advancePeekPosition(int length) throws IOException;

    long getPeekPosition();
    long getPosition();
}
