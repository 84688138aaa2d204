package com.garrolix.media;

import android.app.Application;

import com.garrolix.aextrator.AEApp;
import com.garrolix.media.listeners.OnPlayerCallback;
import com.garrolix.media.listeners.OnProcessingListener;

import app.platform.AppLogger;

/**
 * Every member is a native method, so each name and signature must match the native library
 * exactly. A mismatch fails at call time with UnsatisfiedLinkError.
 */
public class cu {
    static {
        AppLogger.forClass(cu.class, AppLogger.enabled);
    }

    public static native void ii(Application application);
    public static native String a(String input);
    public static native float[] bx(String a, int bgc, double of, double player_ap, double ptp);
    public static native void fds(boolean is_subtitle_enabled);
    public static native double fsued(AEApp extractor, int n, double value);
    public static native double fsuev(AEApp extractor, int n);
    public static native boolean pl(String path, OnPlayerCallback player_callback);
    public static native boolean ps(String path);
    public static native double sp(String filename, String streamsJson);
    public static native boolean sp2(String filename);
    public static native boolean ex(String input, String output, OnProcessingListener onProcessingListener);
    public static native boolean stex(String input, String output, OnProcessingListener onProcessingListener);
}
