/*
 * Provider whose c() builds a fresh object on every call, with the type chosen by a. Each case
 * combines the value returned by b.c() with the field c.a, casting each to the type that case
 * needs.
 */
package unnamed;

import android.content.Context;

public final class p54 implements l76 {
    public final int a;
    public final m76 c;
    public final k76 b;

    /**
     * This constructor always selects case 0.
     */
    public p54(m76 c, k76 b) {
        this.a = 0;
        this.c = c;
        this.b = b;
    }

    public p54(k76 b, m76 c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object c() {
        switch (this.a) {
            case 0:
                return new ce2((ld0) this.c.a, (n54) this.b.c(), 18, false);
            case 1:
                return new ep4((wq3) this.b.c(), (d25) this.c.a);
            case 2: {
                Context context = (Context) this.b.c();
                ob4 module = (ob4) this.c.a;
                s64 executor = t64.a;
                il3.y(executor);
                return new xu4(context, module, executor, 0);
            }
            case 3:
                return new zu4(0, (Context) this.b.c(), (ob4) this.c.a);
            case 4:
                return new dv4((Context) this.b.c(), (qb4) this.c.a);
            case 5:
                return new zu4(1, (Context) this.b.c(), (vb4) this.c.a);
            // Any a outside 0 to 5, negative included, lands here and builds a zu4 whose first
            // argument is 2.
            default:
                return new zu4(2, (Context) this.b.c(), (xb4) this.c.a);
        }
    }
}
