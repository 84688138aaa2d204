package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A billing client (a library internal): A is its connection listener, e its main handler.
 */
public class ou {
    public gn1 A;
    public final Handler e = new Handler(Looper.getMainLooper());
}
