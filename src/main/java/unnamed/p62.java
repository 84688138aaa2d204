/*
 * Two-argument lambda object for cc2 whose behaviour depends on e. d makes a fresh copy that
 * carries the same argument g and stores the incoming value in f; g makes that copy and runs its j
 * with xl2.a. Kind 0 tests f for identity with g, kind 1 removes key g from a pa5's map, and any
 * other kind puts entry g into it.
 */
package unnamed;

import java.util.Collections;

public final class p62 extends cc2 implements vu0 {
   public final int e;
   public final Object g;
   public Object f;


   public p62(Object argument, r70 completion, int kind) {
      super(2, completion);
      this.e = kind;
      this.g = argument;
   }

   @Override
   public final r70 d(r70 completion, Object value) {
      switch(e) {
         case 0: {
            // Each cast must match the kind: g has to be an m92 for kind 0, a String for kind 1
            // and an la5 otherwise, or a ClassCastException is thrown.
            p62 c = new p62((m92)g, completion, 0);
            c.f = value;

            return c;
         }
         case 1:{
            p62 c = new p62((String)g, completion,  1);
            c.f = value;
            return c;
         }
         default: {
            p62 c = new p62((la5)g, completion, 2);
            c.f = value;
            return c;
         }
      }
   }

   @Override
   public final Object g(Object value, Object completion) {
      int k = this.e;
      xl2 unit = xl2.a;
      switch(k) {
         case 0: {
            m92 m3 = (m92)value;
            final p62 lambda = (p62) this.d( (r70)completion,m3);
            return lambda.j( unit );
         }
         case 1: {
            pa5 pa5 = (pa5)value;
            p62 lambda = (p62)this.d((r70)completion, pa5);
            return lambda.j(unit);
         }
         default: {
            pa5 pa5 = (pa5)value;
            p62 lambda = (p62)this.d((r70)completion, pa5);
            return lambda.j(unit);
         }
      }
   }

   @Override
   public final Object j(Object result) {
      int id = e;
      Object l = g;
      switch(id) {
         case 0: {
            hx2.y(result);
            m92 current = (m92)f;
            m92 m = (m92)l;
            // The result is true only when g is neither sb0 nor xp0 and f is the very same object
            // as g, since == compares references, not equality.
            return !(m instanceof sb0) && !(m instanceof xp0) && current == m;
         }
         case 1: {
            hx2.y(result);
            // f is turned into a builder through r(). The map change goes through builder.b after
            // builder.b() has run, and the built pa5 is returned.
            s26 builder = (ma5)((pa5)f).r();
            Collections.unmodifiableMap(((pa5)builder.b).A());
            String key = (String)l;
            builder.b();
            ((pa5)builder.b).D().remove(key);
            return (pa5)builder.c();
         }
         default: {
            hx2.y(result);
            s26 builder = (ma5)((pa5)f).r();
            Collections.unmodifiableMap(((pa5)builder.b).A());
            la5 entry = (la5)l;
            // The key comes from the entry's own C() value.
            String x = entry.C();
            builder.b();
            ((pa5)builder.b).D().put(x, entry);
            return (pa5)builder.c();
         }
      }
   }
}
