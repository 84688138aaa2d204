/*
 * Wraps two platform media-metrics calls: setting a record's DRM type and creating a network event
 * builder.
 */
package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;

/**
 * Helpers of the platform playback metrics.
 */
public final class MetricsUtils {
    /**
     * drmType is passed through unchanged, and the builder is changed in place rather than
     * returned.
     */
    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    public static NetworkEvent.Builder networkEventBuilder() {
        return new NetworkEvent.Builder();
    }
}
