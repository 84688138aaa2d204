package unnamed;

import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;

/**
 * The application context the SDK helpers use, kept once set.
 */
public final class AppContextHolder {
    public static Context context;
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    /**
     * Falls back to the running application when nothing has set a context yet.
     */
    public static AppContextHolder getInstance() {
        if (context == null && AppContext.instance != null) {
            context = AppContext.instance;
        }
        return INSTANCE;
    }

    public static String getPackageName() {
        getInstance();
        return context == null ? "" : context.getPackageName();
    }

    public String getDeviceId() {
        return context == null ? "" : DeviceUtils.getDeviceId(context);
    }

    /**
     * The name of this process, read from /proc; "" when it cannot be read.
     */
    public static String getProcessName() {
        try (FileInputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end);
        } catch (Exception e) {
            return "";
        }
    }
}
