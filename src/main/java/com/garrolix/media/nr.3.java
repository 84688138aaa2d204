package com.garrolix.media;

/**
 * Native declarations only; nothing here loads a library.
 */
public class nr
{
    public static native long nw();

    public static native void cv(long session, int width, int height);

    public static native void d(long session);

    public static native void dl(long session);
}
