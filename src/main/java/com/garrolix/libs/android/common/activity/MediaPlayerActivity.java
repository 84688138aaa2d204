package com.garrolix.libs.android.common.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.media3.ui.PlayerView;

import com.fuyou.aextrator.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ShuffleOrder;
import unnamed.MediaSourceHolder;
import unnamed.PlayerInternalHandler;
import unnamed.AudioFocusManager;
import unnamed.TaskRunnable;
import unnamed.ArrayUtils;
import unnamed.ListenerRecord;
import unnamed.TrackSelectorWrapper;
import unnamed.SdkHelper;
import unnamed.VideoSizeNone;
import unnamed.PlayerBuilder;
import unnamed.RendererFactory;
import unnamed.Assertions;
import unnamed.IllegalSeekException;
import unnamed.SignalGate;
import unnamed.StringUtils;
import unnamed.BitmapUtils;
import unnamed.PlaybackInfo;
import unnamed.PlayerEventListener;
import unnamed.Timeline;
import unnamed.ConfigData;
import unnamed.Timeline2;
import unnamed.PlayerMessageTarget;
import unnamed.MediaSourceBase;
import unnamed.MediaSourceFactory;
import unnamed.MessageBuilder;
import unnamed.HandlerWrapper;
import unnamed.PlayerReleaseHolder;
import unnamed.UidHolder;
import unnamed.BaseActivity3;
import unnamed.DeviceIdChangeListener;
import unnamed.MediaUri;
import unnamed.ExoPlayerImpl;
import unnamed.PlayerVersion;
import unnamed.MoveMediaItemsMessage;
import unnamed.ReceiverRegistry;
import unnamed.ErrorReporter;
import unnamed.ColorInfo;
import unnamed.PlaylistTimeline;
import unnamed.ImmutableArrayList;

public class MediaPlayerActivity extends BaseActivity3
{
    public PlayerView playerView = null;
    public ViewGroup adContainer = null;
    public ExoPlayerImpl player = null;

    public String title = null;

    public final HashMap mediaNames = new HashMap();

    public boolean resumeAfterPause = false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.lib_common_activity_media_player);

        initToolbar();
        setTitle(R.string.lib_common_yl);

        playerView = (PlayerView) getView(R.id.pv_player_view);
        adContainer = (ViewGroup) getView(R.id.ll_ad);

        // 获取播放列表
        String[] inputPaths = getIntent().getStringArrayExtra("PLAY_URIS");
        // Returns before a player is built, so onDestroy sees a null player.
        if (inputPaths == null || inputPaths.length <= 0)
        {
            toastError(R.string.lib_common_mysj);
            finish();
            return;
        }
        title = getIntent().getStringExtra("TITLE");
        if (StringUtils.isNotEmpty(title))
        {
            setTitle(title);
        }
        else
        {
            // Falls back to the last path segment. For example, "/a/b/song.mp3" gives "song.mp3",
            // and a path with no slash is used whole.
            String inputPath0 = inputPaths[0];
            int end = inputPath0.lastIndexOf("/");
            setTitle(inputPath0.substring(end + 1));
        }

        // 构建播放器
        Context v_context = getApplicationContext();
        RendererFactory rendererFactory = new RendererFactory(25, this);
        TrackSelectorWrapper trackSelector = new TrackSelectorWrapper(rendererFactory);
        MediaSourceFactory mediaSourceFactory = new MediaSourceFactory(v_context, trackSelector);
        PlayerBuilder builder = new PlayerBuilder(v_context, mediaSourceFactory);
        // A builder can build only once; checkState throws if it already has.
        Assertions.checkState(!builder.built);
        builder.built = true;
        player = new ExoPlayerImpl(builder);
        playerView.setPlayer(player);
        player.listeners.add(new PlayerEventListener(this));

        //设置循环播放
        player.setRepeatMode(2);
        // 添加多个播放列表
        for (String media_path : inputPaths)
        {
            MediaUri defaultMediaItem = MediaUri.fromString(media_path);
            String media_name = media_path.substring(media_path.lastIndexOf("/") + 1);
            mediaNames.put("", media_name);

            // 将媒体追加到播放列表末尾
            ArrayList holders = player.mediaSourceHolders;
            ImmutableArrayList mediaItems = ColorInfo.of(defaultMediaItem);
            player.verifyApplicationThread();
            ArrayList mediaSources = new ArrayList<>();
            for (int i = 0; i < mediaItems.size(); i++)
            {
                mediaSources.add(player.mediaSourceFactory.createMediaSource((MediaUri) mediaItems.get(i)));
            }
            PlayerInternalHandler internalPlayer = player.internalPlayer;
            boolean useLazyPreparation = player.useLazyPreparation;
            player.verifyApplicationThread();
            // The insert position is always the end of the current playlist.
            int index = Math.min(Integer.MAX_VALUE, holders.size());
            // An empty timeline means the whole list is replaced. Otherwise the new sources are
            // inserted after the existing ones.
            if (player.playbackInfo.timeline.isEmpty())
            {
                boolean resetPosition = player.maskingWindowIndex == -1;
                player.verifyApplicationThread();
                int windowIndex = player.getCurrentWindowIndex(player.playbackInfo);
                long positionMs = player.getCurrentPosition();
                // One pending acknowledgement is counted for each message sent to the internal
                // player below.
                player.pendingOperationAcks++;
                // The holder list is refilled from the same sources that the message carries, so
                // both sides agree.
                holders.clear();
                ArrayList newHolders = new ArrayList<>();
                for (int i = 0; i < mediaSources.size(); i++)
                {
                    MediaSourceHolder holder = new MediaSourceHolder((MediaSourceBase) mediaSources.get(i), useLazyPreparation);
                    newHolders.add(holder);
                    holders.add(i, new UidHolder(holder.uid, holder.mediaSource));
                }
                ShuffleOrder oldShuffleOrder = player.shuffleOrder;
                int size = newHolders.size();
                // A new shuffle order, seeded from the old one's random, with every new item
                // inserted at 0.
                player.shuffleOrder = new ShuffleOrder(new Random(oldShuffleOrder.random.nextLong())).cloneAndInsert(0, size);
                PlaylistTimeline timeline = new PlaylistTimeline(holders, player.shuffleOrder);
                boolean timelineEmpty = timeline.isEmpty();
                int windowCount = timeline.windowCount;
                if (!timelineEmpty && -1 >= windowCount)
                {
                    throw new IllegalSeekException();
                }
                if (resetPosition)
                {
                    windowIndex = timeline.getFirstWindowIndex(player.shuffleModeEnabled);
                    // -9223372036854775807 is Media3's unset-time value, meaning start at the
                    // window's default position.
                    positionMs = -9223372036854775807L;
                }
                PlaybackInfo maskedInfo = player.maskTimelineAndPosition(player.playbackInfo, timeline,
                        player.getPeriodPositionOrMask(timeline, windowIndex, positionMs));
                int playbackState = maskedInfo.playbackState;
                int maskingState;
                // State 1 stays 1. An empty timeline gives 4, and a window index inside the
                // timeline gives 2.
                if (playbackState == 1)
                {
                    maskingState = 1;
                }
                else
                {
                    boolean newTimelineEmpty = timeline.isEmpty();
                    maskingState = 4;
                    if (!newTimelineEmpty)
                    {
                        if (windowIndex == -1)
                        {
                            maskingState = playbackState;
                        }
                        else if (windowIndex < windowCount)
                        {
                            maskingState = 2;
                        }
                    }
                }
                PlaybackInfo newInfo = ExoPlayerImpl.maskPlaybackState(maskedInfo, maskingState);
                long positionUs = ArrayUtils.msToUs(positionMs);
                ShuffleOrder shuffleOrder = player.shuffleOrder;
                // Message 17 carries the full replacement list together with the start window and
                // position.
                internalPlayer.handler.obtainMessage(17, new MoveMediaItemsMessage(newHolders, shuffleOrder, windowIndex, positionUs)).sendToTarget();
                // A discontinuity is reported only when the period changes and the old timeline
                // was not empty.
                player.updatePlaybackInfo(newInfo, 0,
                        !player.playbackInfo.periodId.periodUid.equals(newInfo.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(),
                        4, player.getPositionUs(newInfo), -1, false);
            }
            else
            {
                PlaybackInfo playbackInfo = player.playbackInfo;
                Timeline2 oldTimeline = playbackInfo.timeline;
                player.pendingOperationAcks++;
                ArrayList newHolders = new ArrayList<>();
                for (int i = 0; i < mediaSources.size(); i++)
                {
                    MediaSourceHolder holder = new MediaSourceHolder((MediaSourceBase) mediaSources.get(i), useLazyPreparation);
                    newHolders.add(holder);
                    holders.add(i + index, new UidHolder(holder.uid, holder.mediaSource));
                }
                player.shuffleOrder = player.shuffleOrder.cloneAndInsert(index, newHolders.size());
                PlaylistTimeline timeline = new PlaylistTimeline(holders, player.shuffleOrder);
                int windowIndex = player.getCurrentWindowIndex(playbackInfo);
                long contentPositionMs = player.getContentPosition(playbackInfo);
                Pair periodPosition;
                // Keeps the current period if it survived the change. Otherwise it moves to the
                // following window chosen by the repeat and shuffle settings, or to an unset
                // position when there is none.
                if (!oldTimeline.isEmpty() && !timeline.isEmpty())
                {
                    periodPosition = oldTimeline.getPeriodPositionUs(player.window, player.period, windowIndex, ArrayUtils.msToUs(contentPositionMs));
                    Object periodUid = periodPosition.first;
                    if (timeline.getIndexOfPeriod(periodUid) == -1)
                    {
                        int newWindowIndex = PlayerInternalHandler.resolveSubsequentWindowIndex(player.window, player.period,
                                player.repeatMode, player.shuffleModeEnabled, periodUid, oldTimeline, timeline);
                        if (newWindowIndex != -1)
                        {
                            Timeline window = player.window;
                            timeline.getWindow(newWindowIndex, window, 0L);
                            periodPosition = player.getPeriodPositionOrMask(timeline, newWindowIndex, ArrayUtils.usToMs(window.defaultPositionUs));
                        }
                        else
                        {
                            periodPosition = player.getPeriodPositionOrMask(timeline, -1, -9223372036854775807L);
                        }
                    }
                }
                else
                {
                    boolean timelineCleared = !oldTimeline.isEmpty() && timeline.isEmpty();
                    int maskWindowIndex = timelineCleared ? -1 : windowIndex;
                    if (timelineCleared)
                    {
                        contentPositionMs = -9223372036854775807L;
                    }
                    periodPosition = player.getPeriodPositionOrMask(timeline, maskWindowIndex, contentPositionMs);
                }
                PlaybackInfo newInfo = player.maskTimelineAndPosition(playbackInfo, timeline, periodPosition);
                ShuffleOrder shuffleOrder = player.shuffleOrder;
                HandlerWrapper internalHandler = internalPlayer.handler;
                MoveMediaItemsMessage moveMessage = new MoveMediaItemsMessage(newHolders, shuffleOrder, -1, -9223372036854775807L);
                MessageBuilder messageBuilder = HandlerWrapper.obtainMessageHolder();
                // Message 18 carries the insert index in arg1 and does not change the play
                // position.
                messageBuilder.message = internalHandler.handler.obtainMessage(18, index, 0, moveMessage);
                messageBuilder.sendToTarget();
                player.updatePlaybackInfo(newInfo, 0, false, 5, -9223372036854775807L, -1, false);
            }
        }
        // 播放器初始化
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy()
    {
        // 释放播放器
        ExoPlayerImpl player = this.player;
        if (player != null)
        {
            // Logs the player's identity and the registered module list before release.
            StringBuilder builder = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player)))
                    .append(" [AndroidXMedia3/1.11.0] [").append(ArrayUtils.deviceDebugInfo).append("] [");
            HashSet registeredModules = PlayerVersion.registeredModules;
            String modules;
            // Read under the class lock that guards the module registry.
            synchronized (PlayerVersion.class)
            {
                modules = PlayerVersion.registeredModulesString;
            }
            BitmapUtils.info("ExoPlayerImpl", builder.append(modules).append("]").toString());
            player.verifyApplicationThread();
            player.becomingNoisyManager.disable();
            ReceiverRegistry receiverRegistry = player.receiverRegistry;
            receiverRegistry.setEnabled(false);
            player.wifiLockManager.setEnabled(false);
            SdkHelper sdkHelper = player.sdkHelper;
            // The listener is unregistered only on API 34 and up. The context is held weakly and
            // may already be gone.
            if (sdkHelper != null && Build.VERSION.SDK_INT >= 34)
            {
                Context context = (Context) ((WeakReference) sdkHelper.secondary).get();
                if (context != null)
                {
                    context.unregisterDeviceIdChangeListener((DeviceIdChangeListener) sdkHelper.primary);
                }
            }
            PlayerReleaseHolder releaseHolder = player.releaseHolder;
            ((HandlerWrapper) releaseHolder.handlerWrapper).handler.removeCallbacksAndMessages(null);
            ((ExoPlayerImpl) releaseHolder.player).removeTarget((PlayerMessageTarget) releaseHolder.target);
            PlayerInternalHandler internalPlayer = player.internalPlayer;
            boolean releasedInTime;
            // The release message is sent only once, and only while the playback thread is alive.
            // Otherwise the player counts as released.
            if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive())
            {
                internalPlayer.released = true;
                SignalGate signalGate = new SignalGate(internalPlayer.clock);
                internalPlayer.handler.obtainMessage(7, signalGate).sendToTarget();
                // Waits at most releaseTimeoutMs. A timeout is reported to the listeners before
                // they are released.
                releasedInTime = signalGate.awaitSignalFor(internalPlayer.releaseTimeoutMs);
            }
            else
            {
                releasedInTime = true;
            }
            if (!releasedInTime)
            {
                player.listeners.sendEvent(10, new ErrorReporter(27));
            }
            player.listeners.release();
            player.playbackInfoHandler.handler.removeCallbacksAndMessages(null);
            ConfigData configData = player.configData;
            AudioFocusManager audioFocusManager = player.audioFocusManager;
            CopyOnWriteArrayList records = (CopyOnWriteArrayList) configData.eventDispatcher.listeners;
            // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside this loop
            // is allowed.
            for (ListenerRecord record : (CopyOnWriteArrayList<ListenerRecord>) records)
            {
                if (record.listener == audioFocusManager)
                {
                    record.released = true;
                    records.remove(record);
                }
            }
            PlaybackInfo playbackInfo = player.playbackInfo;
            // Leaves offload sleep before the state is masked.
            if (playbackInfo.sleepingForOffload)
            {
                player.playbackInfo = playbackInfo.copyAwake();
            }
            // Forces state 1, resets the loading period, and sets the buffered position to the
            // current position with nothing buffered ahead.
            PlaybackInfo idleInfo = ExoPlayerImpl.maskPlaybackState(player.playbackInfo, 1);
            player.playbackInfo = idleInfo;
            PlaybackInfo loadingInfo = idleInfo.copyWithLoadingPeriodId(idleInfo.periodId);
            player.playbackInfo = loadingInfo;
            loadingInfo.bufferedPositionUs = loadingInfo.positionUs;
            player.playbackInfo.totalBufferedDurationUs = 0L;
            AudioFocusManager focusManager = player.audioFocusManager;
            HandlerWrapper focusHandler = focusManager.handler;
            focusHandler.post(new TaskRunnable(27, focusManager));
            player.removeSurfaceCallbacks();
            Surface surface = player.ownedSurface;
            // Only a surface the player created itself is released here.
            if (surface != null)
            {
                surface.release();
                player.ownedSurface = null;
            }
            player.videoSize = VideoSizeNone.EMPTY;
            player.playerReleased = true;
            // Throws if the current period is missing from its timeline.
            if (!player.playbackInfo.timeline.isEmpty())
            {
                PlaybackInfo currentInfo = player.playbackInfo;
                boolean periodFound = currentInfo.timeline.getIndexOfPeriod(currentInfo.periodId.periodUid) != -1;
                Locale locale = Locale.US;
                Object[] args = new Object[3];
                PlaybackInfo messageInfo = player.playbackInfo;
                args[0] = messageInfo.periodId.periodUid;
                args[1] = messageInfo.timeline.getClass().getName();
                args[2] = player.playbackInfo.timeline.getPeriodCount();
                Assertions.checkStateWithMessage(String.format(locale, "periodUid %s not found in timeline %s with size %d", args), periodFound);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // Reset first, so a stale value from an earlier pause cannot trigger a resume.
        resumeAfterPause = false;
        // 切换到后台的时候，如果是播放状态，则恢复播放
        if (player != null && player.isPlaying())
        {
            resumeAfterPause = player.isPlaying();
            player.setPlayWhenReady(false);
            player.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Acts only when onPause saw playback running, and clears the flag so this happens once.
        if (player != null && resumeAfterPause)
        {
            player.setPlayWhenReady(true);
            player.stop();
            resumeAfterPause = false;
        }
    }
}
