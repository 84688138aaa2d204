// Stand-in for Google Mobile Ads (AdMob) MobileAds: the AdMob SDK is not served in this build.
// Initialising completes at once; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }

    /** Version of this stand-in. */
    public static String getVersion() {
        return "0.0.0-standin";
    }
}
