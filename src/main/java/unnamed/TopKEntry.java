/*
 * Immutable count, value and label triple whose natural order compares count first and value only
 * on ties, while equals and hashCode also take the label into account.
 */
package unnamed;

import java.util.Objects;

/**
 * An entry of a top-k queue: ordered by count, then by value.
 */
public final class TopKEntry implements Comparable<TopKEntry> {
    public final int count;
    public final long value;
    public final String label;

    public TopKEntry(int count, long value, String label) {
        this.count = count;
        this.value = value;
        this.label = label;
    }

    @Override
    public int compareTo(TopKEntry other) {
        // Integer.compare and Long.compare avoid subtraction overflow; for example (3, 10) against
        // (3, 7) ties on count, so Long.compare(10, 7) gives a positive result.
        int result = Integer.compare(count, other.count);
        return result != 0 ? result : Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TopKEntry)) {
            return false;
        }
        TopKEntry other = (TopKEntry) o;
        return count == other.count && value == other.value && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(count, value, label);
    }
}
