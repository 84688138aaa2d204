/*
 * Holds two ranges compared by value, with an order-sensitive hash and a compact string form.
 */
package unnamed;

public final class Pair2 {
    public final Range first;
    public final Range second;

    public Pair2(Range range, Range range2) {
        this.first = range;
        this.second = range2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly class Pair2 can be equal; both ranges must be non-null or
        // equals throws.
        if (obj == null || Pair2.class != obj.getClass()) {
            return false;
        }
        Pair2 pair = (Pair2) obj;
        return this.first.equals(pair.first) && this.second.equals(pair.second);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * first + second, so the hash depends on which range is first.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String range = this.first.toString();
        Range range2 = this.second;
        // Equal ranges print once, as "[r]"; different ones print as "[r1, r2]".
        String suffix = !this.first.equals(range2) ? ", ".concat(range2.toString()) : "";
        StringBuilder sb = new StringBuilder(StringUtil.capacityFor(range.length() + 1, 1, suffix));
        return StringBuilders.appendAll(sb, "[", range, suffix, "]");
    }
}
