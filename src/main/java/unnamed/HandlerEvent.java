package unnamed;

/**
 * Kind 11: hands playback info to the session's listener on the handler's thread.
 */
public final class HandlerEvent implements Runnable {
    public final int kind;
    public final OpenSdkSession session;
    public final PlaybackInfo info;

    public HandlerEvent(int kind, OpenSdkSession session, PlaybackInfo info) {
        this.kind = kind;
        this.session = session;
        this.info = info;
    }

    @Override
    public void run() {
        Object listener = session.target;
        if (listener instanceof ValueConsumer) {
            ((ValueConsumer) listener).apply(info);
        }
    }
}
