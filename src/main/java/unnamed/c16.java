package unnamed;

import java.util.Arrays;

/**
 * An immutable copy of some bytes (a).
 */
public final class c16 {
    public final byte[] a;

    private c16(byte[] bytes) {
        this.a = bytes;
    }

    /** A copy of the bytes. */
    public static c16 a(byte[] bytes) {
        return new c16(Arrays.copyOf(bytes, bytes.length));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c16 && Arrays.equals(a, ((c16) o).a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(a);
    }
}
