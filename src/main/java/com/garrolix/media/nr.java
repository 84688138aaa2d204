/*
 * Loads the native library on first use and declares natives where nw returns a long value that d,
 * dl and cv take as their first argument.
 */
package com.garrolix.media;

import com.garrolix.aextrator.AEApp;

import unnamed.NativeMediaExecutor;

public abstract class nr {
    static {
        NativeMediaExecutor.loadNativeLibrary(AEApp.sInstance);
    }

    public static native long nw();

    public static native void d(long application);

    public static native void dl(long application);

    public static native void cv(long application, int bitrate, int frameRate);
}
