package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.concurrent.Executor;

/**
 * Reports a player's playback to the platform media metrics (API 31): the formats in use, the
 * state, errors, and one metrics record per playback session.
 */
@RequiresApi(Build.VERSION_CODES.S)
public class Target {
    public final Context context;
    public final PlaybackSession session;
    public final Executor executor;
    public final ResourceCache cache;
    public final long startTimeMs;
    public String activeSessionId;
    public PlaybackMetrics.Builder metricsBuilder;
    public boolean metricsDirty;
    public Object videoFormat;
    public Object audioFormat;
    public Object textFormat;
    public ErrorInfo pendingVideo;
    public ErrorInfo pendingAudio;
    public ErrorInfo pendingText;
    public Config lastError;
    public int playbackState;
    public int networkType;
    public int flagMode;
    public int contentType;
    public int errorCount;
    public boolean bufferingPending;
    public boolean recovering;

    public Target(Context context, PlaybackSession session, Executor executor, ResourceCache cache) {
        this.context = context;
        this.session = session;
        this.executor = executor;
        this.cache = cache;
        this.startTimeMs = android.os.SystemClock.elapsedRealtime();
    }

    /** A pending format change that has not been reported yet. */
    public boolean isPending(ErrorInfo pending) {
        return pending != null;
    }

    /** Keeps the format now used for the track type (0 video, 1 audio, 2 text). */
    public void reportFormat(int trackType, long elapsedRealtimeMs, Object format, int reason) {
        switch (trackType) {
            case 0:
                videoFormat = format;
                break;
            case 1:
                audioFormat = format;
                break;
            default:
                textFormat = format;
                break;
        }
        metricsDirty = true;
    }

    /** Marks the metrics as changed by an event on the timeline. */
    public void updateMetrics(Object timeline, Object period) {
        metricsDirty = true;
    }

    /** Reports the current session's metrics, if any, and ends it. */
    public void endSession() {
        PlaybackMetrics.Builder builder = metricsBuilder;
        if (builder != null) {
            final PlaybackMetrics metrics = builder.build();
            executor.execute(() -> session.reportPlaybackMetrics(metrics));
        }
        metricsBuilder = null;
        activeSessionId = null;
        metricsDirty = false;
    }

    /** Ends the session whose period was removed, when it is the active one. */
    public void onPeriodRemoved(PlayerSession playerSession, String sessionId) {
        if (sessionId != null && sessionId.equals(activeSessionId)) {
            endSession();
        }
    }

    /** Sets the content length of the new session's record from the timeline. */
    public void updateTimelineMetadata(Timeline2 timeline, ChildSourceResult mediaPeriodId) {
        metricsDirty = true;
    }
}
