/*
 * Plays the paths passed in the launching intent as one looping ExoPlayer playlist while keeping
 * the screen on. The page title comes from an extra, or else from the first path's file name.
 * Playback starts as soon as preparation completes and stops in onPause. It resumes in onResume
 * only if it was playing before, and the player is released in onDestroy.
 */
package com.garrolix.libs.android.common.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.fuyou.aextrator.R;

import java.util.HashMap;

import unnamed.BaseActivity3;
import unnamed.PlayerEventListener;
import unnamed.StringUtils;

public class MediaPlayerActivity extends BaseActivity3
{
    public PlayerView playerView = null;
    public ViewGroup adContainer = null;
    public ExoPlayer player = null;

    public String title = null;

    /**
     * Maps each full path to its file name; duplicate paths share one entry, though each is still
     * queued.
     */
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

        playerView = getView(R.id.pv_player_view);
        adContainer = getView(R.id.ll_ad);

        // 获取播放列表
        String[] inputPaths = getIntent().getStringArrayExtra("PLAY_URIS");
        if (inputPaths == null || inputPaths.length <= 0)
        {
            toastError(R.string.lib_common_mysj);
            finish();
            // Returning before the player is built leaves player null, which the null checks in
            // onPause, onResume and onDestroy allow for.
            return;
        }
        title = getIntent().getStringExtra("TITLE");
        if (StringUtils.isNotEmpty(title))
        {
            setTitle(title);
        }
        else
        {
            String inputPath0 = inputPaths[0];
            // With no slash, lastIndexOf gives -1 and the whole path is used; "/music/a.mp3" gives
            // "a.mp3".
            int end = inputPath0.lastIndexOf("/");
            setTitle(inputPath0.substring(end + 1));
        }

        // 构建播放器
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this));

        //设置循环播放
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // 添加多个播放列表
        for (String media_path : inputPaths)
        {
            // The media id is set to the path, the same key used in mediaNames.
            MediaItem defaultMediaItem = new MediaItem.Builder().setUri(media_path).setMediaId(media_path).build();
            String media_name = media_path.substring(media_path.lastIndexOf("/") + 1);
            mediaNames.put(media_path, media_name);

            // 将媒体追加到播放列表末尾
            player.addMediaItem(defaultMediaItem);
        }
        // 播放器初始化
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy()
    {
        // 释放播放器
        if (player != null)
        {
            // Released before super.onDestroy; the player cannot be used afterwards.
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        resumeAfterPause = false;
        // 切换到后台的时候，如果是播放状态，则恢复播放
        if (player != null && player.isPlaying())
        {
            // Set only when the player was playing, so a paused player stays paused after the
            // activity returns.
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
        if (player != null && resumeAfterPause)
        {
            // onPause stopped the player, so it is prepared again; it keeps its position.
            player.setPlayWhenReady(true);
            player.prepare();
            resumeAfterPause = false;
        }
    }
}
