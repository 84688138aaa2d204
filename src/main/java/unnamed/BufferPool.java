package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reuses byte arrays for reading responses (a library internal). */
public class BufferPool {
    private final List<byte[]> free = new ArrayList<>();
    public final int sizeLimit;

    public BufferPool(int sizeLimit, byte unused) {
        this.sizeLimit = sizeLimit;
    }

    /** A free array of at least length bytes, or a new one. */
    public synchronized byte[] acquire(int length) {
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).length >= length) {
                return free.remove(i);
            }
        }
        return new byte[length];
    }

    /** Gives an array back for reuse; null is ignored. */
    public synchronized void release(byte[] buffer) {
        if (buffer != null) {
            free.add(buffer);
        }
    }
}
