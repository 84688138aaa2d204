package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Keeps the last uncaught Java crash (its name and stack trace) in the preferences, where the
 * next start reports it, then hands the crash to the previous handler.
 */
public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;
    public final WelcomeBaseActivity host;

    public CrashReportingHandler(Thread.UncaughtExceptionHandler previous, WelcomeBaseActivity host) {
        this.previous = previous;
        this.host = host;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            JSONObject info = new JSONObject();
            info.put("name", throwable.getClass().getName());
            info.put("errMsg", trace.toString());
            ActivityAction.with(AppContext.instance).put(info.toJSONString(), "PLG_LAST_JAVA_CRASH_INFO", true);
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
