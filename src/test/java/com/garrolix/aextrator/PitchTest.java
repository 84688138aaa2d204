/*
 * Exercises both pitch screens on a generated 3-second tone and judges each export by measuring it
 * with ffmpeg. Each test signs in, starts the pitch screen through the main screen's launch task
 * and waits for the probe. The new screen shifts the pitch in semitone steps; the old screen is
 * reached through its old-version button and set by dragging two seek bars. Success is judged by
 * the history row, the export's duration and frequency, and the backend score.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioPitchActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEPitchActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;

/** Shift a 440 Hz tone up an octave (on either pitch screen); the export keeps its length, sounds at 880 Hz, is recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class PitchTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pitchExportsTheToneAnOctaveHigherAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 9).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioPitchActivity.class.getName(), next.getComponent().getClassName());
        // The launch task passes the chosen file's path in the KSFP extra.
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEAudioPitchActivity pitch = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> pitch.audioInfo != null));

        // twelve presses of the raise button: one octave up
        for (int i = 0; i < 12; i++) {
            pitch.findViewById(R.id.btn_pitch_increase).performClick();
        }
        // Each press moves pitchSemitones by one, so twelve presses read back as 12.
        assertEquals(12, pitch.pitchSemitones);

        pitch.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        String out = FadeTest.lastRecord(app, 11);
        assertNotNull("history row", out);
        // The duration must stay within 0.2 s of 3.0, so the higher pitch cannot come from playing
        // the audio faster.
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        // Measures the source over the same 1.0 to 2.0 s stretch first, as a baseline for the
        // doubled value checked next.
        assertEquals(440, frequency(tone, 1.0, 1.0), 10);
        assertEquals(880, frequency(new File(out), 1.0, 1.0), 20);
    }

    @Test
    public void oldPitchScreenDoublesThePitchAndHalvesTheTempo() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // the pitch screen's "old version" button opens the pitch and tempo sliders for the same file
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 9).run();
        AEAudioPitchActivity first = TestSupport.open(TestSupport.nextStarted());
        first.findViewById(R.id.btn_old_version).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEPitchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEPitchActivity pitch = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> pitch.audioInfo != null));

        // pitch bar 50 -> 150 (factor 2.0), tempo bar 50 -> 0 (factor 0.5): an octave up, same length
        drag(pitch, pitch.findViewById(R.id.sb_pitch), 150);
        drag(pitch, pitch.findViewById(R.id.sb_tempo), 0);
        assertEquals(2.0, pitch.pitchFactor, 1e-9);
        assertEquals(0.5, pitch.tempoFactor, 1e-9);

        pitch.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        String out = FadeTest.lastRecord(app, 11);
        assertNotNull("history row", out);
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        assertEquals(880, frequency(new File(out), 1.0, 1.0), 20);
    }

    /**
     * Calls the screen's SeekBar listener methods in the order a touch drag produces: start, then
     * progress with fromUser true, then stop. The bar's progress is set in between.
     */
    private static void drag(AEPitchActivity screen, SeekBar bar, int progress) {
        screen.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        screen.onProgressChanged(bar, progress, true);
        screen.onStopTrackingTouch(bar);
    }

    @Test
    public void pitchRefusesAZeroShiftAndChargesNothing() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 9).run();
        AEAudioPitchActivity pitch = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> pitch.audioInfo != null));

        // one step up and one down leaves the shift at zero
        pitch.findViewById(R.id.btn_pitch_increase).performClick();
        pitch.findViewById(R.id.btn_pitch_reduce).performClick();
        // Increase followed by reduce brings pitchSemitones back to 0, the value the OK press
        // below must refuse.
        assertEquals(0, pitch.pitchSemitones);
        pitch.findViewById(R.id.btn_ok).performClick();

        // A refused export leaves nothing to wait for, so a fixed second passes before the test
        // checks that nothing appeared.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 11));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** The frequency (Hz) of a tone in a stretch of an audio file, from the upward zero crossings of its mono PCM. */
    static double frequency(File f, double start, double seconds) throws Exception {
        // Decodes the stretch beginning at start and lasting the given seconds to mono signed
        // 16-bit little-endian PCM at 44100 Hz on ffmpeg's standard output, logging only errors.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(start), "-t",
                String.valueOf(seconds), "-i", f.getPath(), "-ac", "1", "-ar", "44100", "-f", "s16le", "-").start();
        byte[] pcm = p.getInputStream().readAllBytes();
        // The output is read to end of stream before waitFor, so ffmpeg cannot block while writing
        // into a full pipe.
        p.waitFor();
        // periods counted between the first and the last upward zero crossing
        int first = -1, last = -1, periods = 0;
        // Two bytes per sample; an odd trailing byte is ignored.
        for (int i = 1; i < pcm.length / 2; i++) {
            // An upward crossing is a negative sample followed by one at or above zero.
            if (sample(pcm, i - 1) < 0 && sample(pcm, i) >= 0) {
                // The first crossing only sets the start; each later crossing closes one period.
                if (first < 0) first = i; else periods++;
                last = i;
            }
        }
        // A 440 Hz tone gives 439 periods between the first and last crossing, over about 44000
        // samples (0.998 s), so about 440 Hz. With fewer than two crossings this is 0 divided by
        // 0.0, which is NaN.
        return periods / ((last - first) / 44100.0);
    }

    private static short sample(byte[] pcm, int i) {
        // Little-endian: the low byte is masked to 0..255 and the high byte keeps its sign when
        // shifted, so bytes 0x00 and 0xFF give -256.
        return (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
    }
}
