/*
 * Loads the native library "bunker" once, when the class is first initialized, and exposes only
 * static native methods over byte arrays and strings, so every result comes from native code and
 * no Java state is kept between calls.
 */
package com.garrolix.libs.android.plugins.utils;

import android.app.Application;

import com.garrolix.libs.java.annotations.NotProguard;

@NotProguard
public class Bunker {
    static {
        // Runs before any native method can be called; if the library cannot be found, loading
        // throws UnsatisfiedLinkError and the class fails to initialize, so every later use of the
        // class fails too.
        System.loadLibrary("bunker");
    }

    public static native byte[] f0001(byte[] data);

    public static native String f0002(byte[] data);

    public static native byte[] f0003(byte[] data, String key);

    public static native String f0004(byte[] data, String key);

    public static native byte[] f0005(byte[] data);

    public static native byte[] f0006(String cipherText);

    public static native byte[] f0007(byte[] data, String key);

    public static native byte[] f0008(String cipherText, String key);

    public static native byte[] f0009(byte[] data);

    public static native String f0010(byte[] data);

    public static native String f0011(byte[] data);

    public static native byte[] f0012(String data);

    public static native String f0013(byte[] data);

    public static native byte[] f0014(String data);

    public static native boolean f0015(String text);

    public static native String f0016(String text, String sg1, String sg2, String sg3);

    public static native boolean f0017(String text, Object data);

    public static native void f0018(Application app);
}
