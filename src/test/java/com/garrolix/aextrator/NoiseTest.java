/*
 * Runs the noise reduction flow from a launch task on generated mp3 files. The task opens the
 * newer noise screen, or the waveform screen when the online config lists the feature under
 * use_old_features. Each test waits for the probe, sets the options and confirms. Exports are
 * found through the history table and compared with the input by RMS level in dB, and charges are
 * read from the backend stub's account. In the refused case the test checks the toast and then,
 * after a wait, checks that no record or charge appeared.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AENoiseActivity;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;

/** The white-noise preset quietens a hiss; the custom band (250..4000 Hz) on the old screen cuts a 100 Hz hum; each costs 3. */
@RunWith(RobolectricTestRunner.class)
public class NoiseTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void noiseReduceQuietensAWhiteHiss() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File hiss = lavfi("hiss.mp3", "anoisesrc=a=0.01:d=3:c=white");

        // The task runs on the test thread with the file path and 7; the intent it started shows
        // which screen it chose.
        new MainActivityLaunchTask(main, new String[]{hiss.getPath()}, 7).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioNoiseReduceActivity.class.getName(), next.getComponent().getClassName());
        // The input path reaches the screen in the KSFP extra.
        assertEquals(hiss.getPath(), next.getStringExtra("KSFP"));
        AEAudioNoiseReduceActivity noise = TestSupport.open(next);
        // Options are set only after the screen has probed the file and filled audioInfo.
        assertTrue("probed", TestSupport.waitFor(() -> noise.audioInfo != null));

        // the white-noise preset is checked, with the default reduction of 12 dB
        assertEquals(R.id.rb_white, noise.noiseTypeGroup.getCheckedRadioButtonId());
        noise.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 3));

        // The bar here is 5 dB, below the 12 dB default reduction.
        assertQuieterBy(hiss, FadeTest.lastRecord(app, 9), 5);
    }

    @Test
    public void oldNoiseScreenCustomBandCutsALowHum() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File hum = lavfi("hum.mp3", "sine=frequency=100:duration=3");

        // the online config sends users of the old noise feature to the waveform screen
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_NOISE"));
        new MainActivityLaunchTask(main, new String[]{hum.getPath()}, 7).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AENoiseActivity.class.getName(), next.getComponent().getClassName());
        AENoiseActivity noise = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> noise.audioInfo != null));

        // the custom band keeps 250..4000 Hz
        ((RadioButton) noise.findViewById(R.id.rb_custom)).performClick();
        assertEquals(R.id.rb_custom, noise.noiseTypeGroup.getCheckedRadioButtonId());
        noise.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 3));

        // The 100 Hz hum lies below the 250 Hz edge of the kept band, so it must drop by more than
        // 10 dB.
        assertQuieterBy(hum, FadeTest.lastRecord(app, 9), 10);
    }

    @Test
    public void noiseRefusesACustomBandWhoseHighPassIsAboveItsLowPass() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File hum = lavfi("hum.mp3", "sine=frequency=100:duration=3");

        new MainActivityLaunchTask(main, new String[]{hum.getPath()}, 7).run();
        AEAudioNoiseReduceActivity noise = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> noise.audioInfo != null));

        // custom band, high-pass dragged to 5000 Hz, above the 4000 Hz low-pass
        ((RadioButton) noise.findViewById(R.id.rb_custom)).performClick();
        // Progress 4980 is expected to give 5000 Hz, as asserted below; with the 4000 Hz low-pass
        // that leaves an empty band.
        noise.highPassSeekBar.setProgress(4980);
        // The listener is called directly with fromUser set to true, so the frequency is updated
        // as a drag would update it.
        noise.onProgressChanged(noise.highPassSeekBar, 4980, true);
        assertEquals(5000, noise.highPassFreq);
        noise.findViewById(R.id.btn_ok).performClick();

        String refused = noise.getString(R.string.dsplbxxygypl);
        // This toast has a custom view, and the text of its tv_tips view must equal the refusal
        // string.
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && refused.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tips)).getText())));
        // The one-second pause gives any export that had started time to write a row or charge the
        // account, before both are checked to be absent.
        Thread.sleep(1000);
        assertEquals(null, FadeTest.lastRecord(app, 9));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** The export keeps the length and is at least dB decibels quieter than the input. */
    private static void assertQuieterBy(File in, String out, double dB) throws Exception {
        assertNotNull("history row", out);
        // The inputs are 3 s long, so the export must also last 3 s, within 0.2.
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        double before = FadeTest.rms(in, 0.5, 2.0);
        double after = FadeTest.rms(new File(out), 0.5, 2.0);
        // The level change in dB is 20·log10(after/before); for example, 0.1 falling to 0.03 gives
        // about -10.5 dB, which passes a bar of both 5 and 10.
        assertTrue(before + " -> " + after, 20 * Math.log10(after / before) < -dB);
    }

    /** A stereo 44.1 kHz mp3 of an ffmpeg lavfi source. */
    private File lavfi(String name, String source) throws IOException, InterruptedException {
        File f = new File(tmp.getRoot(), name);
        // Two channels at 44100 Hz give every input the same layout. stderr is merged into stdout
        // and read in full, so ffmpeg cannot block on a full pipe before waitFor.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source,
                "-ac", "2", "-ar", "44100", f.getPath()).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        // A non-zero ffmpeg exit fails the test here, before a missing or broken file reaches the
        // app.
        assertEquals(0, p.waitFor());
        return f;
    }
}
