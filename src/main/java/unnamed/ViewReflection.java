package unnamed;

import java.lang.reflect.Method;

/**
 * The hidden View.computeFitSystemWindows of versions before 29, looked up once.
 */
public final class ViewReflection {
    /** Set once the lookup was tried, found or not. */
    public static boolean methodSearched;
    public static Method fitMethod;

    private ViewReflection() {
    }
}
