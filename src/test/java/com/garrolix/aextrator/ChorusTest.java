/*
 * Tests the chorus screen opened through MainActivityLaunchTask with code 14 on a 3 s tone. With
 * the two-voice type chosen, the output must be a 3 s history row of type 28 with a charge of 2.
 * swing must show the input steady and the output beating. With no type chosen, a toast refuses
 * and nothing is recorded or charged.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioChorusActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;
import org.robolectric.shadows.ShadowToast;

/** A steady tone through the two-voice chorus beats against its delayed copies; recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class ChorusTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void chorusMakesASteadyToneBeat() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 14).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioChorusActivity.class.getName(), next.getComponent().getClassName());
        AEAudioChorusActivity chorus = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> chorus.mediaInfo != null));

        // Selects the two-voice chorus type before OK.
        chorus.chorusTypeGroup.check(R.id.rb_two);
        chorus.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        String out = FadeTest.lastRecord(app, 28);
        assertNotNull("history row", out);
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        // A steady tone keeps its loudest and quietest 0.1 s stretches within 10% of each other,
        // while chorus beating must spread them by more than half.
        assertTrue("input steady", swing(tone) < 1.1);
        assertTrue("output beats", swing(new File(out)) > 1.5);
    }

    /** Ratio of the loudest to the quietest 0.1 s stretch between 0.5 s and 2.5 s of the file decoded whole. */
    static double swing(File f) throws Exception {
        // ffmpeg decodes the file to mono 44.1 kHz signed 16-bit little-endian PCM on standard
        // output.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", f.getPath(), "-ac", "1", "-ar", "44100",
                "-f", "s16le", "-").start();
        // All output is read before waitFor, so ffmpeg cannot block on a full pipe.
        byte[] pcm = p.getInputStream().readAllBytes();
        p.waitFor();
        double min = Double.MAX_VALUE;
        double max = 0;
        // 22050 samples are 0.5 s, 110250 are 2.5 s and 4410 are 0.1 s, which gives 20 windows;
        // the last starts at 105840 and ends exactly at 110250.
        for (int start = 22050; start < 110250; start += 4410) {
            double sum = 0;
            for (int i = start; i < start + 4410; i++) {
                // Rebuilds each little-endian sample from a masked low byte and a sign-carrying
                // high byte, then scales it by 32768 to lie in [-1, 1).
                double v = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768.0;
                sum += v * v;
            }
            // The window's level is its RMS, the square root of the mean square over 4410 samples.
            double level = Math.sqrt(sum / 4410);
            min = Math.min(min, level);
            max = Math.max(max, level);
        }
        // A silent window makes min zero and the ratio infinite, or NaN if every window is silent.
        return max / min;
    }

    @Test
    public void noChorusTypeIsRefused() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 14).run();
        AEAudioChorusActivity chorus = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> chorus.mediaInfo != null));
        // Choosing the "none" type makes OK refuse instead of processing.
        chorus.chorusTypeGroup.check(R.id.rb_none);
        chorus.findViewById(R.id.btn_ok).performClick();

        String refused = chorus.getString(R.string.nhxhmyxzhclx);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), refused)));
        // Waits a fixed second before checking that no type-28 row was written and the score is
        // unchanged.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 28));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
