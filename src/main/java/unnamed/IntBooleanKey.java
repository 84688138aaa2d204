/*
 * Immutable key pairing an int with a flag, compared on both fields so it can key hash-based
 * collections.
 */
package unnamed;

public final class IntBooleanKey {
    public final int index;
    public final boolean enabled;

    public IntBooleanKey(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        IntBooleanKey other = (IntBooleanKey) obj;
        return this.index == other.index && enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // For example, (2, true) hashes to 63 and (2, false) to 62; equal keys always hash equal.
        return index * 31 + (enabled ? 1 : 0);
    }
}
