package unnamed;

/**
 * The last signal a client computed (a library internal), answered while it is fresh.
 */
public class SignalCache {
    public String value = "";
    public long time;

    public String read(long lastSignalTime) {
        return time >= lastSignalTime ? value : "";
    }
}
