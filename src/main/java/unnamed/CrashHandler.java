package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records crash reports: native crashes and ANRs reported by NativeCrashCatcher, and uncaught
 * exceptions handed to it. It only records (log and {@link #reports}); it never installs signal
 * handlers, never replaces the process handler and never ends the process.
 */
public class CrashHandler extends ExceptionHandlerHolder implements NativeCrashHandler, Thread.UncaughtExceptionHandler {
    /** Shared recorder. */
    public static final CrashHandler instance = new CrashHandler(null);
    /** Every report recorded in this process, oldest first. */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    /** The application whose config is read (anr_duration_ms). */
    public AppContext a;
    /** Name of the last activity shown. */
    public String b;
    /** Details of the last native job, prepended to native crash reports. */
    public String c;

    public CrashHandler(AppContext app) {
        this.a = app;
    }

    /** Records an ANR with the main thread's trace. */
    public void a(String traceInfo) {
        b("ANR", traceInfo);
    }

    /** Records a native crash report. */
    public static void b(String signalName, String crashInfo) {
        String report = signalName + "\r\n" + (crashInfo == null ? "" : crashInfo);
        reports.add(report);
        Log.e("crashlib", report);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        b("uncaught exception in " + thread.getName(), Log.getStackTraceString(error));
    }
}
