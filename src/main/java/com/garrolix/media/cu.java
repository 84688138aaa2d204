/*
 * Exposes static native media operations and loads the native library through NativeMediaExecutor
 * with AEApp.sInstance the first time the class initializes, so that instance must be set before
 * any method here is called. Processing calls take an OnProcessingListener, pl takes an
 * OnPlayerCallback, and ex is overloaded for one or two path strings.
 */
package com.garrolix.media;

import android.app.Application;

import com.garrolix.aextrator.AEApp;
import com.garrolix.media.listeners.OnPlayerCallback;
import com.garrolix.media.listeners.OnProcessingListener;

import unnamed.ExceptionHandlerHolder;
import unnamed.NativeMediaExecutor;

public abstract class cu {
    static {
        // cu, fpl and nr each make this same load call in their own static block, so whichever
        // class is used first triggers it.
        NativeMediaExecutor.loadNativeLibrary(AEApp.sInstance);
        Thread.UncaughtExceptionHandler widgetsExceptionHandler = ExceptionHandlerHolder.handler;
    }

    public static native void ii(Application application);

    public static native void fds(boolean enable);

    public static native boolean ps(String path);

    public static native boolean pl(String path, OnPlayerCallback onPlayerCallback);

    public static native boolean sp2(String path);

    public static native double sp(String path1, String path2);

    public static native boolean ex(String path1, String path2, OnProcessingListener onProcessingListener);

    public static native boolean stex(String taskInfo, String outputPath, OnProcessingListener listener);

    public static native boolean mghdex(String audioPath, String outputPath, OnProcessingListener listener);

    public static native float[] bx(String audioPath, int sampleCount, double startRatio, double endRatio, double value);

    public static native double fsued(AEApp application, int type, double value);

    public static native String a2(String input, String key);

    public static native String a(String input);

    public static native boolean ex(String allPath, OnProcessingListener listener);

    public static native double fsuev(AEApp application, int type);
}
