package unnamed;

import java.util.concurrent.Future;

/**
 * Kind 0: runs once the future is done and hands it to the forwarder.
 */
public final class ImageCompressor implements Runnable {
    public final int kind;
    public final Future future;
    public final ResultForwarder forwarder;

    public ImageCompressor(int kind, Future future, ResultForwarder forwarder) {
        this.kind = kind;
        this.future = future;
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        forwarder.forward(future);
    }
}
