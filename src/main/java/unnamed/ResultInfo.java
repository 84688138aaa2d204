package unnamed;

/**
 * When the SDK core started and finished building a dictionary.
 */
public final class ResultInfo {
    public final long sdkCoreStart;
    public final long sdkCoreEnd;

    public ResultInfo(long sdkCoreStart, long sdkCoreEnd) {
        this.sdkCoreStart = sdkCoreStart;
        this.sdkCoreEnd = sdkCoreEnd;
    }
}
