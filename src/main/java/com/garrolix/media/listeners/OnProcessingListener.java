/*
 * Reports a keyed job's start, progress value and end (a success flag plus a string), and asks
 * whether the job should stop.
 */
package com.garrolix.media.listeners;

import com.garrolix.libs.java.annotations.NotProguard;

@NotProguard
public interface OnProcessingListener
{
    @NotProguard
    void onProcessBegin(String str);

    @NotProguard
    void onProcessEnd(String str, boolean z, String str2);

    @NotProguard
    void onProcessUpdated(String str, double d);

    @NotProguard
    boolean wantToStop(String str);
}
