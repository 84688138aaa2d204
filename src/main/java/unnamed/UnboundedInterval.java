package unnamed;

public final class UnboundedInterval extends RangeBase implements RangeInfo {
    @Override
    public final int getPriority() {
        // Integer.MIN_VALUE + 1. Lower limit and offset are fixed, and start and end pass to the
        // base.
        return -2147483647;
    }

    public UnboundedInterval(long startUs, long endUs) {
        super(startUs, endUs);
    }

    @Override
    public final long getLowerLimit() {
        return -1L;
    }

    @Override
    public final long getOffset(long n) {
        return 0L;
    }
}
