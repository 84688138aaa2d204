/*
 * Hands out new, empty platform builders for playback metrics, playback error events and playback
 * state events. Each call makes a separate builder.
 */
package unnamed;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Builders of the platform media-metrics records (API 31).
 */
@RequiresApi(Build.VERSION_CODES.S)
public final class MetricsFactory {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private MetricsFactory() {
    }

    public static PlaybackMetrics.Builder createBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackErrorEvent.Builder errorBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackStateEvent.Builder stateBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
