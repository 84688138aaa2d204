package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The Tencent statistics service, reached by reflection when it is bundled (it is not, so
 * available stays false).
 */
public final class StatReflector {
    public static Class statConfigClass;
    public static Class statServiceClass;
    public static Method reportQqMethod;
    public static Method trackCustomEventMethod;
    public static Method setEnableStatServiceMethod;
    public static boolean available;

    private StatReflector() {
    }

    /**
     * Turns the statistics service on for the app id of the token.
     */
    public static void updateStatus(Context context, AccessToken token) {
        if (setEnableStatServiceMethod == null) {
            return;
        }
        try {
            setEnableStatServiceMethod.invoke(statConfigClass, Boolean.TRUE);
        } catch (Exception e) {
            LogUtils2.warn("updateStatus", e);
        }
    }
}
