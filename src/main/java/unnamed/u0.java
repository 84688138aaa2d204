package unnamed;

import android.os.Bundle;

/** An ad load error (a library internal): b the code, c the message, d the domain. */
public class u0 {
    public int b;
    public Object c;
    public Object d;

    /** The error as a bundle for a remote listener. */
    public Bundle g() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", b);
        bundle.putString("message", String.valueOf(c));
        bundle.putString("domain", String.valueOf(d));
        return bundle;
    }
}
