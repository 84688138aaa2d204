/*
 * Tests both channel-split screens. AEAudioChannelSplitActivity is reached through
 * MainActivityLaunchTask with code 11, and AEChannelSplitActivity is opened by an intent carrying
 * the path in "KSFP". Each test waits for the screen's probe result, presses OK, and expects a
 * charge of 2 per split. assertMonoOutputs checks that every type-13 history row is a mono file of
 * about 2 s, and that there are as many rows as expected. A mono input is refused with an alert
 * and neither charges nor records.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.Cursor;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioChannelSplitActivity;
import com.garrolix.aextrator.activity.AEChannelSplitActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;

/** Split a stereo tone into its channels on either channel split screen; one mono file per channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSplitTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void channelSplitWritesOneMonoFilePerChannel() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 2);

        // Runs the launch task with the tone's path and code 11, which starts the channel-split
        // screen for that file.
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 11).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioChannelSplitActivity.class.getName(), next.getComponent().getClassName());
        AEAudioChannelSplitActivity split = TestSupport.open(next);
        // OK is pressed only after the screen has probed the input and set mediaInfo.
        assertTrue("probed", TestSupport.waitFor(() -> split.mediaInfo != null));

        split.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        assertMonoOutputs(app, 2);
    }

    @Test
    public void channelSplitScreenOpenedByIntentWritesOneMonoFilePerChannel() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 2);

        AEChannelSplitActivity split = TestSupport.open(
                new Intent(main, AEChannelSplitActivity.class).putExtra("KSFP", tone.getPath()));
        // This screen signals that probing is done through splitResult rather than mediaInfo.
        assertTrue("probed", TestSupport.waitFor(() -> split.splitResult != null));

        split.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        assertMonoOutputs(app, 2);
    }

    @Test
    public void aPlainStereoWavIsSplitOnBothScreens() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // ffprobe names no channel layout for a plain 16-bit stereo WAV
        File wav = new File(tmp.getRoot(), "tone.wav");
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=2", "-ac", "2", "-c:a", "pcm_s16le", wav.getPath());

        new MainActivityLaunchTask(main, new String[]{wav.getPath()}, 11).run();
        AEAudioChannelSplitActivity split = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> split.mediaInfo != null));
        split.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        assertMonoOutputs(app, 2);

        AEChannelSplitActivity old = TestSupport.open(
                new Intent(main, AEChannelSplitActivity.class).putExtra("KSFP", wav.getPath()));
        assertTrue("probed", TestSupport.waitFor(() -> old.splitResult != null));
        old.findViewById(R.id.btn_ok).performClick();
        // The second split charges another 2, so the score is now 4 below the sign-in grant.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 4));
        // Four rows are expected because the query counts the rows of both splits in this test.
        assertMonoOutputs(app, 4);
    }

    /** The history holds one channel split row per channel, each a mono file of the tone's length. */
    static void assertMonoOutputs(AEApp app, int count) throws Exception {
        List<String> outs = new ArrayList<>();
        // Selects the target file of every history row of type 13, whichever screen wrote it.
        Cursor c = app.database.rawQuery("select target_file from t_record where type = ?", 13);
        try {
            while (c.moveToNext()) outs.add(c.getString(0));
        } finally {
            c.close();
        }
        // On failure, the message lists the paths that were found.
        assertEquals(outs.toString(), count, outs.size());
        for (String out : outs) {
            // Each output must have one channel and last 2.0 s within 0.2 s, the length of the
            // input tone.
            assertEquals(out, 1, NativeMediaExecutor.parseResult(out).audioStreams.get(0).channels);
            assertEquals(out, 2.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        }
    }

    @Test
    public void aMonoFileIsRefusedAsAlreadyMono() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File mono = new File(tmp.getRoot(), "mono.mp3");
        // A 2 s, 440 Hz sine encoded with one channel gives the mono input to be refused.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-ac", "1", mono.getPath());

        new MainActivityLaunchTask(main, new String[]{mono.getPath()}, 11).run();
        AEAudioChannelSplitActivity split = TestSupport.open(TestSupport.nextStarted());
        // The refusal shows as an alert carrying this resource string, with no press of OK needed.
        assertTrue("refused", SurroundTest.alertShows(split.getString(R.string.cwjysdsdyp)));
        // Waits a fixed second so any wrongly started split could show up before the checks for no
        // row and no charge.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 13));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
