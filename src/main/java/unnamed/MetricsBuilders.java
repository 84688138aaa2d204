/*
 * Each helper sets one fixed player field on the builder it is given and returns that same
 * builder, so the calls can be chained.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Fills the player fields of a media-metrics record.
 */
@RequiresApi(Build.VERSION_CODES.S)
public final class MetricsBuilders {
    private MetricsBuilders() {
    }

    /**
     * The builder is changed in place; no copy is made.
     */
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.1");
    }
}
