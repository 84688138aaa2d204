package com.garrolix.media;

import android.app.Application;

import com.garrolix.aextrator.AEApp;
import com.garrolix.media.listeners.OnPlayerCallback;
import com.garrolix.media.listeners.OnProcessingListener;

import logging.Logger2;

/**
 * Declares native entry points only and loads no library itself. Calling any of them before the
 * native code is loaded throws UnsatisfiedLinkError.
 */
public class cu
{
    static
    {
        Logger2 logger = new Logger2("cu");
        logger.enabled = Logger2.defaultEnabled;
    }

    public native static void ii(Application app);
    public native static void fds(boolean debug);

    public native static String a(String path);

    public native static boolean ps(String path);

    public native static double fsued(AEApp app, int code, double param);

    public native static double fsuev(AEApp app, int code);

    public native static double sp(String path, String ocode);

    public native static boolean sp2(String path);

    public native static boolean pl(String path, OnPlayerCallback callback);

    public native static float[] bx(String filePath, int samplesPerSecond, double start, double end, double duration);

    public native static boolean ex(String allPath, OnProcessingListener listener);

}
