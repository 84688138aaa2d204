/*
 * Plays the player screen's current playlist entry with the platform MediaPlayer while the
 * screen's playlist state (playbackInfo, masking window and position, pending acknowledgements)
 * stays on the application thread. Every MediaPlayer call is posted to the internal player's
 * handler, so the player is created, started, paused and released on that one thread. The flags
 * playWhenReady and playing are volatile because both threads read and write them. Settings made
 * before prepare (looping, surface, play request) are stored in fields that preparePlayback reads,
 * so they apply to the new player as well.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The media player of the player screen. The screen keeps the playlist state itself (playbackInfo,
 * the masking fields and the holders it sends to internalPlayer); playback of the current playlist
 * entry runs on the internal player's thread with the platform MediaPlayer.
 */
public final class ExoPlayerImpl {
    public final Context context;
    public final Looper applicationLooper;
    public final MediaSourceFactory mediaSourceFactory;
    public final boolean useLazyPreparation;
    /**
     * Its handler is the playback thread that every posted MediaPlayer task runs on; audio focus
     * events are posted there too.
     */
    public final PlayerInternalHandler internalPlayer;
    public final ListenerSet listeners = new ListenerSet();
    public final ListenerSet eventBus = listeners;
    public final ArrayList mediaSourceHolders = new ArrayList();
    public final Timeline window = new Timeline();
    public final PeriodInfo period = new PeriodInfo();
    public final BecomingNoisyReceiver becomingNoisyManager;
    public final ReceiverRegistry receiverRegistry = new ReceiverRegistry();
    public final WakeLockManager wifiLockManager;
    public final SdkHelper sdkHelper = null;
    public final PlayerReleaseHolder releaseHolder;
    public final HandlerWrapper playbackInfoHandler;
    public final ConfigData configData = new ConfigData();
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final AudioFocusManager audioFocus = audioFocusManager;
    public final EventCollector eventCollector = new EventCollector();
    public final EventCollector analytics = eventCollector;
    public final CodecSettings codecSettings = CodecSettings.DEFAULT;
    public OpenSdkSession mediaConfig;
    public OpenSdkSession audioState;

    public PlaybackInfo playbackInfo;
    public ShuffleOrder shuffleOrder = new ShuffleOrder(new Random());
    public boolean shuffleModeEnabled;
    public int repeatMode;
    /**
     * Lowered by updatePlaybackInfo by the number of operations each new state acknowledges.
     */
    public int pendingOperationAcks;
    /**
     * Window shown while the timeline is empty; -1 means none was chosen, and
     * getCurrentWindowIndex reads that as 0.
     */
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public Surface ownedSurface;
    public VideoSizeNone videoSize = VideoSizeNone.EMPTY;
    public boolean playerReleased;

    /**
     * Set and cleared only by tasks on the playback thread (preparePlayback and
     * releaseMediaPlayer); other threads read it but never write it.
     */
    private MediaPlayer mediaPlayer;
    private Surface videoOutput;
    /**
     * Written on the application thread and read by preparePlayback on the playback thread, so a
     * play request made before prepare finishes still starts the player.
     */
    private volatile boolean playWhenReady;
    private volatile boolean playing;

    public ExoPlayerImpl(PlayerBuilder builder) {
        this.context = builder.context;
        // A thread without a looper falls back to the main looper, so the wrong-thread check and
        // the playbackInfo handler then refer to the main thread.
        this.applicationLooper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.mediaSourceFactory = builder.mediaSourceFactory;
        this.useLazyPreparation = builder.useLazyPreparation;
        this.internalPlayer = new PlayerInternalHandler(TimeSource.DEFAULT, builder.releaseTimeoutMs);
        this.becomingNoisyManager = new BecomingNoisyReceiver(context);
        this.wifiLockManager = new WakeLockManager(context);
        this.releaseHolder = new PlayerReleaseHolder(internalPlayer.handler, this, null);
        this.playbackInfoHandler = new HandlerWrapper(new Handler(applicationLooper));
        // Starts with an empty timeline, no period, state 1 (idle) and zero positions.
        this.playbackInfo = new PlaybackInfo(Timeline2.EMPTY, null, 1, 0L, 0L, false, null);
        audioFocusManager.handler = internalPlayer.handler;
    }

    /** Throws when called from a thread other than the one the player was made on. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        // The mode is stored at once so the next prepare uses it; the posted task only changes a
        // player that already exists, and any non-zero mode loops the single entry.
        internalPlayer.handler.post(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(repeatMode != 0);
            }
        });
    }

    /** Prepares the current playlist entry on the playback thread. */
    public void prepare() {
        internalPlayer.handler.post(this::preparePlayback);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // The headphone-unplug receiver is registered only while playback is wanted.
        if (playWhenReady) {
            becomingNoisyManager.enable();
        } else {
            becomingNoisyManager.disable();
        }
        // With no player yet, the stored flag is enough: preparePlayback starts the player when it
        // is ready.
        internalPlayer.handler.post(() -> {
            if (mediaPlayer == null) {
                return;
            }
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            playing = playWhenReady;
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops playback and frees the media; prepare starts again. */
    public void stop() {
        // Cleared at once so isPlaying reports false before the posted release has run.
        playing = false;
        internalPlayer.handler.post(this::releaseMediaPlayer);
    }

    /** The playback position in milliseconds. */
    public long getCurrentPosition() {
        MediaPlayer player = mediaPlayer;
        try {
            // Reads the field once into a local; with no player the masking position is returned,
            // and a player in a state that refuses the query gives 0.
            return player == null ? maskingWindowPositionMs : player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0L;
        }
    }

    public void setVideoOutput(Surface surface) {
        // Kept so preparePlayback attaches the surface to the next player as well.
        this.videoOutput = surface;
        internalPlayer.handler.post(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        });
    }

    /** No surface holder callbacks are registered by this player. */
    public void removeSurfaceCallbacks() {
        videoOutput = null;
    }

    /** Messages are not kept for targets, so there is nothing to remove. */
    public void removeTarget(PlayerMessageTarget target) {
    }

    public int getCurrentWindowIndex(PlaybackInfo info) {
        // An empty timeline or a missing period falls back to the masking window, with -1 read as
        // 0; a period uid the timeline does not know also gives 0.
        if (info.timeline.isEmpty() || info.periodId == null) {
            return Math.max(maskingWindowIndex, 0);
        }
        int index = info.timeline.getIndexOfPeriod(info.periodId.periodUid);
        return index == -1 ? 0 : index;
    }

    public long getPositionUs(PlaybackInfo info) {
        // The masking position is in milliseconds and is scaled to microseconds here, so 1500 ms
        // gives 1,500,000 µs.
        return info.timeline.isEmpty() ? maskingWindowPositionMs * 1000L : info.positionUs;
    }

    public long getContentPosition(PlaybackInfo info) {
        return getPositionUs(info) / 1000L;
    }

    /**
     * The period and position to play from: with an empty timeline the window and position are
     * kept as masking values and null is returned.
     */
    public Pair<Object, Long> getPeriodPositionOrMask(Timeline2 timeline, int windowIndex, long positionMs) {
        if (timeline.isEmpty()) {
            maskingWindowIndex = windowIndex;
            // The value -9223372036854775807 (Long.MIN_VALUE + 1) is stored as position 0 here and
            // is passed on unscaled below, since multiplying it by 1000 would overflow.
            maskingWindowPositionMs = positionMs == -9223372036854775807L ? 0L : positionMs;
            return null;
        }
        // An out-of-range window, say 5 in a three-window timeline, becomes the first window for
        // the current shuffle mode.
        if (windowIndex == -1 || windowIndex >= timeline.getWindowCount()) {
            windowIndex = timeline.getFirstWindowIndex(shuffleModeEnabled);
        }
        long positionUs = positionMs == -9223372036854775807L ? -9223372036854775807L : positionMs * 1000L;
        return timeline.getPeriodPositionUs(window, period, windowIndex, positionUs);
    }

    /** The playback state moved onto the new timeline at the given period position. */
    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, Timeline2 timeline, Pair<Object, Long> periodPosition) {
        // With nothing to play from, the period is cleared and both positions reset to 0, while
        // the playback state is kept.
        if (timeline.isEmpty() || periodPosition == null) {
            return new PlaybackInfo(timeline, null, info.playbackState, 0L, 0L, info.sleepingForOffload, null);
        }
        // The same id is stored as the playing and the loading period, and the start position is
        // used for both the position and the buffered position.
        ChildSourceResult periodId = new ChildSourceResult(periodPosition.first, -1L);
        long positionUs = periodPosition.second;
        return new PlaybackInfo(timeline, periodId, info.playbackState, positionUs, positionUs, info.sleepingForOffload, periodId);
    }

    /** The same state with a new playback state (1 idle, 2 buffering, 3 ready, 4 ended). */
    public static PlaybackInfo maskPlaybackState(PlaybackInfo info, int playbackState) {
        return new PlaybackInfo(info.timeline, info.periodId, playbackState, info.positionUs, info.bufferedPositionUs,
                info.sleepingForOffload, info.loadingPeriodId);
    }

    /** Takes the new state once the operations it answers are acknowledged. */
    public void updatePlaybackInfo(PlaybackInfo info, int operationAcks, boolean positionDiscontinuity, int discontinuityReason,
                                   long discontinuityPositionUs, int mediaItemTransitionReason, boolean repeatCurrentMediaItem) {
        // Only the new state and the acknowledgement count are used; listeners receive it as event
        // 0.
        this.pendingOperationAcks -= operationAcks;
        this.playbackInfo = info;
        listeners.sendEvent(0, info);
    }

    private void preparePlayback() {
        // Any previous player is released first, so at most one exists.
        releaseMediaPlayer();
        List playlist = internalPlayer.getPlaylist();
        if (playlist.isEmpty()) {
            return;
        }
        // The start index is clamped into the playlist: -1 gives 0, and 7 with three entries gives
        // 2.
        int index = Math.min(Math.max(internalPlayer.startWindowIndex, 0), playlist.size() - 1);
        Object holder = playlist.get(index);
        // An entry that is not a MediaSourceHolder leaves no player prepared.
        if (!(holder instanceof MediaSourceHolder)) {
            return;
        }
        MediaUri item = ((MediaSourceHolder) holder).mediaSource.getMediaItem();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, item.uri);
            player.setLooping(repeatMode != 0);
            if (videoOutput != null) {
                player.setSurface(videoOutput);
            }
            // Playback reaching its end clears the playing flag.
            player.setOnCompletionListener(mp -> playing = false);
            // prepare is synchronous and blocks the playback thread, not the application thread.
            player.prepare();
            // The field is set only after prepare succeeds, so later posted tasks see either no
            // player or a prepared one.
            mediaPlayer = player;
            if (playWhenReady) {
                player.start();
                playing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared even when there was no player, so stop always leaves isPlaying false.
        playing = false;
    }

    /** The player's listeners; events go to those that handle them. */
    public static final class ListenerSet {
        public final ArrayList<Object> items = new ArrayList<>();
        public boolean released;

        public void add(Object listener) {
            // Once released, the set accepts no more listeners.
            if (!released) {
                items.add(listener);
            }
        }

        /** Passes the event to each listener that is a {@link Callback}. */
        public void sendEvent(int event, Object value) {
            // Dispatch goes over a copy, so a listener may add listeners during an event; items
            // that are not Callbacks are kept but never called.
            for (Object item : new ArrayList<>(items)) {
                if (item instanceof Callback) {
                    ((Callback) item).onEvent(event, value);
                }
            }
        }

        /**
         * Delivers synchronously on the calling thread, the same as sendEvent.
         */
        public void post(int event, Object value) {
            sendEvent(event, value);
        }

        public void release() {
            items.clear();
            released = true;
        }
    }

    /** A listener of player events. */
    public interface Callback {
        void onEvent(int event, Object value);
    }

    /** Pauses playback when the audio output becomes noisy (headphones unplugged). */
    public final class BecomingNoisyReceiver extends BroadcastReceiver {
        private final Context context;
        /**
         * Keeps register and unregister paired; unregistering a receiver that is not registered
         * makes the platform throw.
         */
        private boolean registered;

        BecomingNoisyReceiver(Context context) {
            this.context = context;
        }

        public void enable() {
            if (!registered) {
                context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
                registered = true;
            }
        }

        public void disable() {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Turning playback off also unregisters this receiver through setPlayWhenReady.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                setPlayWhenReady(false);
            }
        }
    }
}
