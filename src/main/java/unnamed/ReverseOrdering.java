/*
 * Orders elements opposite to the shared x53.k ordering by swapping the arguments passed to it.
 * Hash code and text are derived from that ordering.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseOrdering extends lk5 implements Serializable {
    public ReverseOrdering() {
        super(0);
    }

    @Override
    public final int compare(Object first, Object second) {
        // If x53.k ranks 1 before 2, compare(1, 2) returns a positive value here.
        return x53.k.compare(second, first);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseOrdering) {
            fj5 forward = x53.k;
            return forward.equals(forward);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -x53.k.hashCode();
    }

    @Override
    public final String toString() {
        return x53.k.toString().concat(".reverse()");
    }
}
