package com.garrolix.media;

/**
 * Native declarations only; names and signatures must match the native library.
 */
public class nr {
    public static native long nw();

    public static native void cv(long localPlayer, int i, int i2);

    public static native void dl(long localPlayer);

    public static native void d(long localPlayer);
}
