/*
 * Receives the media's total duration and its current playback time from the player.
 */
package com.garrolix.media.listeners;

import com.garrolix.libs.java.annotations.NotProguard;

@NotProguard
public interface OnPlayerCallback
{
    @NotProguard
    void onAllTime(double d);

    @NotProguard
    void onCurrentTime(double d, boolean z);
}
