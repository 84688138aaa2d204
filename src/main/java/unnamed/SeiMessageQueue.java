/*
 * Buffers timed caption SEI messages first in, first out, and hands the oldest to the callback
 * whenever more than maxSize are held. Both add methods and setMaxSize end in trim, so lowering
 * the limit flushes the excess at once. The constructor used fixes the callback's type, which
 * picks the parser that receives the messages.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Holds caption SEI messages in arrival order, up to a maximum; the oldest is handed to the
 * callback when the queue is full.
 */
public final class SeiMessageQueue {
    public final Object callback;
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
    /**
     * Starts unbounded, so nothing is delivered until a limit is set.
     */
    private int maxSize = Integer.MAX_VALUE;

    public SeiMessageQueue(SeiCallbackLegacy callback) {
        this.callback = callback;
    }

    public SeiMessageQueue(SeiCallback callback) {
        this.callback = callback;
    }

    public void setMaxSize(int size) {
        maxSize = size;
        trim();
    }

    public void setMaxQueueSize(int size) {
        setMaxSize(size);
    }

    public void enqueue(long timeUs, gx4 message) {
        queue.add(new Object[]{timeUs, message});
        trim();
    }

    public void add(long timeUs, ByteReader message) {
        queue.add(new Object[]{timeUs, message});
        trim();
    }

    private void trim() {
        while (queue.size() > maxSize) {
            Object[] oldest = queue.poll();
            if (callback instanceof SeiCallback) {
                ((SeiCallback) callback).onMessage((Long) oldest[0], oldest[1]);
            } else {
                ((SeiCallbackLegacy) callback).onMessage((Long) oldest[0], oldest[1]);
            }
        }
    }
}
