package unnamed;

/**
 * Counts matches over a window of lookups and turns them into a correction factor. record counts a
 * lookup only when diff is 2 and the subclass's indexOf finds an index; reset clears both
 * counters, and the constructor calls it.
 */
public abstract class WindowStatistics {
    public int[] counts;
    public float factor;
    public int total;
    public int hits;

    public WindowStatistics() {
        reset();
    }

    /**
     * Returns 0.01 until there are more than four hits; otherwise it returns hits / ((total -
     * hits) * factor), capped at 0.99. For example, total 20, hits 10 and factor 2 give 10 / (10 *
     * 2) = 0.5, and a factor of 0 gives infinity, which the cap turns into 0.99.
     */
    public final float getCorrectionFactor() {
        if (this.total > 0) {
            int matches = this.hits;
            if (matches > 4) {
                if (this.total == matches) {
                    return 0.99f;
                }
                float corr = matches / ((this.total - matches) * this.factor);
                if (corr < 0.99f) {
                    return corr;
                }
                return 0.99f;
            }
        }
        return 0.01f;
    }

    public final void record(int min, byte[] tot, int diff) {
        int bestId = -1;
        if (diff == 2) {
            bestId = indexOf(min, tot);
        }
        if (bestId >= 0) {
            this.total++;
            // counts must be set before a lookup succeeds; a hit needs an index inside the array
            // and a count below 512.
            if (bestId < this.counts.length && 512 > this.counts[bestId]) {
                this.hits++;
            }
        }
    }

    public abstract int indexOf(int min, byte[] tot);

    public final void reset() {
        this.total = 0;
        this.hits = 0;
    }
}
