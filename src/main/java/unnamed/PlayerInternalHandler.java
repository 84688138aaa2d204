package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's playback thread. It keeps the playlist the application thread sends it:
 * message 17 replaces the playlist (MoveMediaItemsMessage), 18 inserts entries at arg1, and 7
 * ends the thread and opens the SignalGate it carries.
 */
public final class PlayerInternalHandler implements Handler.Callback {

    public static final int MSG_SET_MEDIA_SOURCES = 17;
    public static final int MSG_ADD_MEDIA_SOURCES = 18;
    public static final int MSG_RELEASE = 7;

    public final HandlerThread playbackThread;
    public final Looper playbackLooper;
    public final HandlerWrapper handler;
    public final TimeSource clock;
    public final long releaseTimeoutMs;
    public boolean released;

    /** Playlist entries (MediaSourceHolder) in playlist order; touched on the playback thread only. */
    public final ArrayList playlist = new ArrayList();
    public ShuffleOrder shuffleOrder = new ShuffleOrder(new java.util.Random());
    public int startWindowIndex = -1;
    public long startPositionUs = -9223372036854775807L;

    public PlayerInternalHandler(TimeSource clock, long releaseTimeoutMs) {
        this.clock = clock;
        this.releaseTimeoutMs = releaseTimeoutMs;
        playbackThread = new HandlerThread("ExoPlayer:Playback", android.os.Process.THREAD_PRIORITY_AUDIO);
        playbackThread.start();
        playbackLooper = playbackThread.getLooper();
        handler = new HandlerWrapper(playbackLooper, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_MEDIA_SOURCES: {
                MoveMediaItemsMessage move = (MoveMediaItemsMessage) msg.obj;
                playlist.clear();
                playlist.addAll(move.holders);
                shuffleOrder = move.shuffleOrder;
                if (move.windowIndex != -1) {
                    startWindowIndex = move.windowIndex;
                    startPositionUs = move.positionUs;
                }
                return true;
            }
            case MSG_ADD_MEDIA_SOURCES: {
                MoveMediaItemsMessage move = (MoveMediaItemsMessage) msg.obj;
                int index = Math.min(msg.arg1, playlist.size());
                playlist.addAll(index, move.holders);
                shuffleOrder = move.shuffleOrder;
                return true;
            }
            case MSG_RELEASE: {
                playlist.clear();
                playbackThread.quit();
                ((SignalGate) msg.obj).signal();
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The window to continue with when the period being played (oldPeriodUid) is gone from the
     * new timeline: the first period after it, in play order of the old timeline, that the new
     * timeline still has. -1 when there is none.
     */
    public static int resolveSubsequentWindowIndex(Timeline window, Object period, int repeatMode, boolean shuffleModeEnabled,
            Object oldPeriodUid, Timeline2 oldTimeline, Timeline2 newTimeline) {
        int oldIndex = oldTimeline.getIndexOfPeriod(oldPeriodUid);
        if (oldIndex == -1) {
            return -1;
        }
        int index = oldIndex;
        int newIndex = -1;
        for (int i = 0; i < oldTimeline.getPeriodCount() && newIndex == -1; i++) {
            index = oldTimeline.getNextWindowIndex(index, repeatMode, shuffleModeEnabled);
            if (index == -1) {
                break;
            }
            newIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(index));
        }
        return newIndex == -1 ? -1 : newTimeline.getWindow(newIndex, window, 0).firstPeriodIndex;
    }

    public List getPlaylist() {
        return playlist;
    }
}
