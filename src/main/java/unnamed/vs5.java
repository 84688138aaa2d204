package unnamed;

import java.util.Objects;

/** The key of a registered primitive: its two types (a library internal). */
public class vs5 {
    public final Object a;
    public final Object b;

    public vs5(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof vs5 && Objects.equals(a, ((vs5) o).a) && Objects.equals(b, ((vs5) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return a + " with primitive type " + b;
    }
}
