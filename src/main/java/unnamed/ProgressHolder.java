package unnamed;

/**
 * The state of an ad request in progress.
 */
public final class ProgressHolder {
    public Object handle;
    public String adResponseId;
    public boolean signalFlag;
    public Object sdkConfig;
    public RequestInfo request;
}
