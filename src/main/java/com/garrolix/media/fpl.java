/*
 * Declares the native player calls that XgmPlayer uses: nw creates a handle from an object, and
 * every other method takes that long handle as its first argument, named application here. The
 * class loads the native library on first use.
 */
package com.garrolix.media;

import com.garrolix.aextrator.AEApp;

import unnamed.NativeMediaExecutor;

public abstract class fpl {
    static {
        NativeMediaExecutor.loadNativeLibrary(AEApp.sInstance);
    }

    /**
     * XgmPlayer passes itself and stores the returned value as nativeHandle.
     */
    public static native long nw(Object obj);

    public static native void dl(long application);

    public static native double dr(long application);

    public static native boolean op(long application, String afterTrimPath);

    public static native boolean pl(long application);

    public static native void rl(long application);

    public static native void sk(long application, double time);

    public static native void szt(long application, boolean z);

    public static native void saf(long application, String script);

    public static native void svf(long application, String script);

    public static native void lc(long application, int count);

    public static native int gg(long application);

    public static native int gst(long application);

    public static native void sl(long application, boolean z);

    public static native void pd(long application, double start, double end);

    public static native int gk(long application);
}
