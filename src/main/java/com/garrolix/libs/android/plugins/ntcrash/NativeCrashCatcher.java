/*
 * Routes native signal reports to one crash handler held in a static field. catchSignals stores
 * the application and handler, then passes the signal list to the native catchSignalsInner.
 * onNativeException turns a signal number and trace text into a report; for signal 3 it first
 * checks the main thread's message queue for an ANR and, if it finds one, passes the trace to the
 * handler's a method instead. setLastActivityName and setLastNativeCrashInfo write the handler's b
 * and c fields, which later reports put before the trace, and every path does nothing until a
 * handler is set.
 */
package com.garrolix.libs.android.plugins.ntcrash;

import android.app.Application;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import com.garrolix.libs.java.annotations.NotProguard;

import java.lang.reflect.Field;

import unnamed.AppContext;
import unnamed.CrashHandler;
import unnamed.NativeCrashHandler;
import unnamed.StringUtils;

/**
 * Native Crash处理类
 *
 */
@Keep
@NotProguard
public class NativeCrashCatcher {

    private static Application application;
    /**
     * Every static method here reads this field; while it is null, onNativeException and both
     * setters do nothing.
     */
    private static NativeCrashHandler onNativeCrashHandler;

    /**
     * 使用本组件的入口
     *
     * @param application         application
     * @param catchingSignals     需要捕获的信号
     * @param onNativeCrashHandle 自定义处理发生异常的处理回调
     */
    public static void catchSignals(Application application, int[] catchingSignals
            , NativeCrashHandler onNativeCrashHandle) {
        // Both fields are set before the native call, so the handler is already reachable when
        // catching starts.
        NativeCrashCatcher.application = application;
        NativeCrashCatcher.onNativeCrashHandler = onNativeCrashHandle;
        catchSignalsInner(catchingSignals);
    }


    public static NativeCrashHandler getOnNativeCrashHandler() {
        return onNativeCrashHandler;
    }

    public static native void catchSignalsInner(int[] catchingSignals);

    public static void setOnNativeCrashHandler(NativeCrashHandler onNativeCrashHandler) {
        NativeCrashCatcher.onNativeCrashHandler = onNativeCrashHandler;
    }

    /**
     * For signal 3 with a handler set, it reads anr_duration_ms from config (5000 when absent) and
     * compares the head message time of the main queue with now minus that span. Example: uptime
     * 20000 and span 5000 give a cutoff of 15000; a head at 14000 counts as an ANR and goes to
     * handler.a, while a head at 16000 or any reflection failure leaves the block and is reported
     * as a SIGQUIT crash.
     */
    public static void onNativeException(int signal, String traceInfo) {
        String crashInfo = "";
        checkAnr:
        {
            if (signal == 3) {
                // ANR也会在这里被调用（SIGQUIT的数值是3），先要过滤是不是ANR异常
                if (onNativeCrashHandler != null) {
                    CrashHandler handler = (CrashHandler) onNativeCrashHandler;
                    Log.e("crashlib", " ==================== checkIsAnr ====================");
                    AppContext app = handler.a;
                    long anrDuration = !app.config.containsKey("anr_duration_ms") ? 5000L : app.config.getLongValue("anr_duration_ms");
                    try {
                        // 主线程消息队列的队首消息没有超时，则不是ANR
                        MessageQueue queue = Looper.getMainLooper().getQueue();
                        // mMessages is a private field of the platform MessageQueue, read by
                        // reflection; an empty queue yields null, getWhen then throws, and the
                        // catch below sends that case to the crash path.
                        Field messagesField = queue.getClass().getDeclaredField("mMessages");
                        messagesField.setAccessible(true);
                        if (((Message) messagesField.get(queue)).getWhen() >= SystemClock.uptimeMillis() - anrDuration) {
                            break checkAnr;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break checkAnr;
                    }
                    ((CrashHandler) onNativeCrashHandler).a(StringUtils.f(traceInfo) ? "" : traceInfo);
                    return;
                }
            }
        }

        if (onNativeCrashHandler != null) {
            if (StringUtils.f(traceInfo)) {
                traceInfo = "";
            }
            CrashHandler handler = (CrashHandler) onNativeCrashHandler;
            String signalName;
            // Any signal number not listed, such as 8, is named "other signal = 8".
            switch (signal) {
                case 1:
                    signalName = "SIGHUP";
                    break;
                case 2:
                    signalName = "SIGINT";
                    break;
                case 3:
                    signalName = "SIGQUIT";
                    break;
                case 4:
                    signalName = "SIGILL";
                    break;
                case 5:
                    signalName = "SIGTRAP";
                    break;
                case 6:
                    signalName = "SIGABRT";
                    break;
                case 7:
                    signalName = "SIGBUS";
                    break;
                case 11:
                    signalName = "SIGSEGV";
                    break;
                default:
                    signalName = "other signal = " + signal;
                    break;
            }
            // The report is handler.b, then handler.c, each followed by CRLF, then the trace with
            // no line end; each part is added only when StringUtils.d accepts it.
            if (StringUtils.d(handler.b)) {
                crashInfo = handler.b + "\r\n";
            }
            if (StringUtils.d(handler.c)) {
                crashInfo = crashInfo + handler.c + "\r\n";
            }
            if (StringUtils.d(traceInfo)) {
                crashInfo = crashInfo + traceInfo;
            }
            Log.e("crashlib", " ==================== native crash occur ====================");
            Log.e("crashlib", signalName);
            Log.e("crashlib", crashInfo);
            CrashHandler.b(signalName, crashInfo);
        }
    }

    public static void setLastActivityName(String activityName) {
        // Ignored when no handler is set or it is not a CrashHandler; the value becomes the first
        // line of later crash reports.
        if (onNativeCrashHandler instanceof CrashHandler) {
            CrashHandler handler = (CrashHandler) onNativeCrashHandler;
            handler.b = activityName;
        }
    }

    public static void setLastNativeCrashInfo(String traceInfo) {
        // Ignored unless the handler is a CrashHandler; the value becomes the second part of later
        // crash reports, after the activity name.
        if (onNativeCrashHandler instanceof CrashHandler) {
            CrashHandler handler = (CrashHandler) onNativeCrashHandler;
            handler.c = traceInfo;
        }
    }

    public static native void throwNativeCrash(int signal);

    public static native void _exit(int code);

}
