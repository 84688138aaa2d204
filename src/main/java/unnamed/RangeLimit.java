/*
 * Pair of non-negative longs used to choose between two candidate positions near a given position.
 * clamp builds a window from position minus lower, saturated on overflow, up to the bound that
 * cn2.a gives from position and upper. It returns the in-window candidate nearest to position, or
 * the lower end of the window when neither candidate fits.
 */
package unnamed;

public final class RangeLimit {
    public final long lower;
    public final long upper;
    public static final RangeLimit ZERO;
    public static final RangeLimit UNBOUNDED;

    static {
        RangeLimit zero = new RangeLimit(0L, 0L);
        new RangeLimit(Long.MAX_VALUE, Long.MAX_VALUE);
        // This constant has lower set to Long.MAX_VALUE and upper set to 0.
        UNBOUNDED = new RangeLimit(Long.MAX_VALUE, 0L);
        new RangeLimit(0L, Long.MAX_VALUE);
        ZERO = zero;
    }

    public RangeLimit(long lower, long upper) {
        // Both bounds are passed as non-negative checks to g20.l before being stored.
        g20.l(lower >= 0L);
        g20.l(upper >= 0L);
        this.lower = lower;
        this.upper = upper;
    }

    public final long clamp(final long position, final long first, final long second) {
        // A 0/0 limit returns position unchanged and never looks at the candidates.
        if (this.lower == 0L && this.upper == 0L) return position;
        // position - lower, or Long.MIN_VALUE when the subtraction overflows
        final long difference = position - this.lower;
        long min;
        // Because lower is never negative, only a negative position can make the subtraction
        // overflow, which shows as difference having a different sign from position.
        if (((this.lower ^ position) >= 0L) | ((position ^ difference) >= 0L)) {
            min = difference;
        } else {
            // On overflow the wrapped difference is non-negative, so this gives 0 + 1 +
            // Long.MAX_VALUE, which is Long.MIN_VALUE. For example, position Long.MIN_VALUE and
            // lower 1 wrap to Long.MAX_VALUE here.
            min = (difference >>> 63 ^ 1L) + Long.MAX_VALUE;
        }
        if (min == Long.MIN_VALUE && difference != Long.MIN_VALUE
                || min == Long.MAX_VALUE && difference != Long.MAX_VALUE) {
            min = Long.MIN_VALUE;
        }
        final long max = cn2.a(position, this.upper);
        final boolean firstInRange = min <= first && first <= max;
        final boolean secondInRange = min <= second && second <= max;
        if (firstInRange && secondInRange) {
            // When both candidates fit, the one closer to position wins and a tie goes to first.
            // With position 100, first 90 and second 110, first is returned.
            return Math.abs(first - position) > Math.abs(second - position) ? second : first;
        }
        if (!firstInRange) {
            if (secondInRange) {
                return second;
            }
            // With neither candidate in the window, the lower end of the window is returned.
            return min;
        }
        return first;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Only an exact RangeLimit class matches, and both bounds must be equal.
        if (o != null && RangeLimit.class == o.getClass()) {
            final RangeLimit other = (RangeLimit)o;
            return this.lower == other.lower && this.upper == other.upper;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits before mixing, so bounds that differ only in higher
        // bits share a hash.
        return (int)this.lower * 31 + (int)this.upper;
    }
}
