package unnamed;

/**
 * A timed span of a signal call (a library internal): begun, failed with an error, ended.
 */
public class EventSpan {
    public final int code;
    public long startMillis;
    public long endMillis;
    public Throwable error;

    public EventSpan(int code) {
        this.code = code;
    }

    public void begin() {
        startMillis = System.currentTimeMillis();
    }

    public void fail(Throwable error) {
        this.error = error;
    }

    public void end() {
        endMillis = System.currentTimeMillis();
    }
}
