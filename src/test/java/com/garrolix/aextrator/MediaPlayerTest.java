/*
 * Opens the media player screen through its static start helper and checks what the started intent
 * carries. The toolbar shows the title, and the player view is bound to the screen's player. That
 * player holds exactly the one file as its media item and is set to play once ready. The test
 * waits for the ready state to read the length, then checks that a pause followed by a resume
 * leaves playback requested.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.media3.common.Player;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "play" opens the media player on the file; it loads it with its title and length. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playsTheFileWithItsTitle() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        File song = TestSupport.tone(tmp.getRoot(), "song.mp3", 2);

        AdMediaPlayerActivity.startPlayer(main, "My song", song.getPath());
        Intent next = TestSupport.nextStarted();
        assertEquals(AdMediaPlayerActivity.class.getName(), next.getComponent().getClassName());
        AdMediaPlayerActivity player = TestSupport.open(next);
        assertEquals("My song", ((androidx.appcompat.widget.Toolbar) player.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(player.player, player.playerView.getPlayer());
        assertEquals(1, player.player.getMediaItemCount());
        assertEquals(Uri.fromFile(song), player.player.getMediaItemAt(0).localConfiguration.uri);
        assertTrue(player.player.getPlayWhenReady());
        assertTrue("loaded", TestSupport.waitFor(() -> player.player.getPlaybackState() == Player.STATE_READY));
        // The tone was made 2 s long and getDuration reports milliseconds, so the expected value
        // is 2000 with a 100 ms margin.
        assertEquals(2000, player.player.getDuration(), 100);

        // leaving the screen pauses; coming back plays on
        player.onPause();
        // The lifecycle methods are called directly on the activity, so only its own pause and
        // resume handling runs.
        player.onResume();
        assertTrue(player.player.getPlayWhenReady());
    }
}
