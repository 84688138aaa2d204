/*
 * Abstract Serializable base that stores an int, returns it from e() and builds toString() through
 * ux1.a.
 */
package unnamed;

import java.io.Serializable;

public abstract class p61 implements ev0, Serializable {
    public final int a;

    public p61(int a) {
        this.a = a;
    }

    @Override
    public final int e() {
        return this.a;
    }

    @Override
    public final String toString() {
        sx1.a.getClass();
        return ux1.a(this);
    }
}
