/*
 * Tests the stereo surround screen, which a logged-in user opens for a generated tone through the
 * main screen's launch task. The user sets period and strength through picker dialogs and exports.
 * The test then confirms the charge, the history row, the output length and that the left
 * channel's level changes over time. Two more tests cover a text file named like an mp3, which is
 * refused with an alert and leaves score and history untouched, and a forced update, where OK
 * shows the update alert instead of exporting. Levels are measured by extracting one channel with
 * ffmpeg and passing it to FadeTest.rms.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AESurroundActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowDialog;

/** Stereo surround swings each channel's level with the chosen period; recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class SurroundTest extends AppTestBase {
    /**
     * A fresh directory per test for the generated tone or the fake mp3.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void surroundSwingsTheLeftChannelWithThePeriod() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // A 3 s stereo sine tone, long enough to span the 0.5 s and 1.5 s sample points used
        // below.
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // The assertion just below shows that this launch code, with the tone's path, opens the
        // surround screen.
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 12).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AESurroundActivity.class.getName(), next.getComponent().getClassName());
        AESurroundActivity surround = TestSupport.open(next);
        // Waits up to 30 s for the probe to set mediaInfo before the pickers are used.
        assertTrue("probed", TestSupport.waitFor(() -> surround.mediaInfo != null));

        // period 2 s (hrzq 4), strength 0: the left gain is 0.4 + 0.6 sin(pi t)
        surround.findViewById(R.id.ll_hrzq).performClick();
        // The chosen entries are checked through the stored values below, so a change in list
        // order fails there rather than in the level check.
        FadeTest.pick(3);
        surround.findViewById(R.id.ll_hrqd).performClick();
        FadeTest.pick(0);
        assertEquals(4, surround.hrzqValue, 0);
        assertEquals(0, surround.hrqdValue, 0);

        surround.findViewById(R.id.btn_ok).performClick();
        // The wait requires the score to drop by exactly 3; any other amount lets it time out.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 3));

        // History rows of type 17 hold the output path; null means no row was written.
        String out = FadeTest.lastRecord(app, 17);
        assertNotNull("history row", out);
        // The export must keep the 3 s input length, within 0.2 s.
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        // With gain 0.4 + 0.6 sin(pi t), the gain is 1.0 at t = 0.5 s and -0.2 at t = 1.5 s, a
        // magnitude of 0.2. The windows 0.4–0.6 s and 1.4–1.6 s should therefore differ about
        // fivefold, and the assertion asks for more than threefold.
        double loud = channelRms(new File(out), 0, 0.4, 0.2);
        double quiet = channelRms(new File(out), 0, 1.4, 0.2);
        assertTrue("left at 0.5 s " + loud + " louder than at 1.5 s " + quiet, loud > 3 * quiet);
    }

    /** RMS level (0..1) of one channel of a stretch of an audio file. */
    static double channelRms(File f, int channel, double start, double seconds) throws Exception {
        // A temporary mono wav in the system temp directory, deleted in the finally block even
        // when rms throws.
        File mono = File.createTempFile("channel", ".wav");
        // For channel 0 the filter reads "pan=mono|c0=c0", copying that channel alone into the
        // mono file; channel 1 would give "c0=c1".
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", f.getPath(), "-af",
                "pan=mono|c0=c" + channel, mono.getPath()).redirectErrorStream(true).start();
        // The merged output is drained so the process cannot block on a full pipe before waitFor.
        p.getInputStream().readAllBytes();
        p.waitFor();
        try {
            return FadeTest.rms(mono, start, seconds);
        } finally {
            mono.delete();
        }
    }

    @Test
    public void aFileThatIsNotAudioIsRefusedAsUnsupported() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Signing in first lets the last assertion show that the refusal left the sign-in score
        // untouched.
        long id = FadeTest.loginAndSignIn(main, app, backend);

        new MainActivityLaunchTask(main, new String[]{notAudio(tmp.getRoot()).getPath()}, 12).run();
        AESurroundActivity surround = TestSupport.open(TestSupport.nextStarted());
        // The alert's message text must equal the bzcdgs string exactly.
        assertTrue("refused", alertShows(surround.getString(R.string.bzcdgs)));
        // A refused file leaves mediaInfo unset, writes no type 17 row and costs no score.
        assertNull(surround.mediaInfo);
        assertNull(FadeTest.lastRecord(app, 17));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** The OK button goes through the version check: an outdated version is offered the update, not the export. */
    @Test
    public void anOutdatedVersionIsOfferedTheUpdateInsteadOfTheExport() throws Exception {
        // No login here; the OK click meets the version check, not a login check.
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        new MainActivityLaunchTask(main, new String[]{TestSupport.tone(tmp.getRoot(), "tone.mp3", 1).getPath()}, 12).run();
        AESurroundActivity surround = TestSupport.open(TestSupport.nextStarted());
        // The screen must finish probing before the flag is set and OK is pressed.
        assertTrue("probed", TestSupport.waitFor(() -> surround.mediaInfo != null));

        app.forceUpdate = true;
        surround.findViewById(R.id.btn_ok).performClick();
        // The alert must show the lib_plugins_csbbgj string, and no history row may appear.
        assertTrue("update offered", alertShows(surround.getString(R.string.lib_plugins_csbbgj)));
        assertNull(FadeTest.lastRecord(app, 17));
    }

    /** A text file named like an mp3. */
    static File notAudio(File dir) throws Exception {
        // Writes plain text under a .mp3 name in the given directory.
        File f = new File(dir, "broken.mp3");
        Files.write(f.toPath(), "not audio at all".getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Waits for the screen's alert showing this message. */
    static boolean alertShows(String message) throws InterruptedException {
        // Polls for up to 30 s. Each pass re-reads the newest dialog, which must be a showing
        // AppCompat AlertDialog whose android.R.id.message text equals the message. contentEquals
        // compares by characters, so styled text matches too.
        return TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
    }
}
