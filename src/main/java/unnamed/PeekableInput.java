package unnamed;

import java.io.IOException;

/**
 * A media input that can be read ahead without consuming it (a library internal).
 */
public interface PeekableInput {
    /** Peeks length bytes into target at offset; EOFException at the end of the input. */
    void peekFully(int offset, byte[] target, int length) throws IOException;

    void resetPeekPosition();

    void advancePeekPosition(int length) throws IOException;
}
