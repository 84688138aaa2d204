/*
 * Hands its payload to the target given to accept; the target's expected type depends on the
 * constructor. The one-argument form treats the target as a PayloadHandler, the two-argument form
 * as a PayloadSink.
 */
package unnamed;

public final class TaskConsumer implements ObjectConsumer
{
    public final int kind;
    public final Payload payload;

    public TaskConsumer(Payload payload) {
        this.kind = 0;
        this.payload = payload;
    }

    @Override
    public final void accept(Object target) {
        // A target of the other type fails its cast with ClassCastException.
        int kind = this.kind;
        Payload payload;
        switch (kind) {
            case 0 -> {
                PayloadHandler handler = (PayloadHandler) target;
                payload = this.payload;
                handler.handle(payload);
            }
            default -> {
                PayloadSink sink = (PayloadSink) target;
                payload = this.payload;
                sink.handle(payload);
                int code = payload.code;
            }
        }

    }

    /**
     * Selects kind 1, the PayloadSink path.
     */
    public TaskConsumer(SinkOwner owner, Payload payload) {
        this.kind = 1;
        this.payload = payload;
    }
}
