/*
 * Resolves, once when the class is first loaded, the reflective handles an activity recreation
 * needs: the ActivityThread class, two fields declared on Activity, and three ActivityThread
 * methods. Every lookup catches any Throwable and yields null, so callers test each handle for
 * null instead of catching errors, and a missing member never fails class loading. mainHandler
 * posts work to the main looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The platform members an activity recreation reaches by reflection below API 28. Each is null
 * when the running platform does not have it.
 */
public final class RecreateCompat {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must stay above the method fields: static initializers run in text order, and findMethod
     * returns null while this is still null.
     */
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /**
     * Both arities are looked up; where a platform has only one, the other field stays null and
     * callers pick whichever is set.
     */
    public static final Method stopMethodThreeArgs = findMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method stopMethodTwoArgs = findMethod("performStopActivity", android.os.IBinder.class, boolean.class);
    public static final Method relaunchMethod = findMethod("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class,
            java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
            android.content.res.Configuration.class, boolean.class, boolean.class);

    private RecreateCompat() {
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            // getDeclaredField searches Activity itself only, not its superclasses.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
