package unnamed;

/**
 * A client computing ad signal strings (a library internal): its generator source, timeouts,
 * cache and reporting.
 */
public class SignalClient {
    public TouchDispatcher touchDispatcher = new TouchDispatcher();
    public CallTracker tracker = new CallTracker();
    public EventReporter reporter = new EventReporter();
    public SignalSource source = new SignalSource();
    public long lastSignalTime;
    public boolean cacheEnabled;
    public long cacheTtlMs;
    public long cachedTimeoutMs;
    public long timeoutMs;
    public InjectRef cacheProvider;
}
