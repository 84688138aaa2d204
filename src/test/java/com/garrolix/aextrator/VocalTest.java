/*
 * Robolectric tests of vocal removal, run against the stub backend. A generated tone is launched
 * with argument 8 of the launch task. The tests check which screen opens, the strength ratio, the
 * charge of 3 and, through levelChange, how much of the tone is left in the exported record. The
 * online config can send the feature to the older waveform screen, where the strength bar is
 * dragged to half. Two more tests check that a mono file is refused and that the contact link
 * opens a chat URI built from a configured number.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;

/** A tone centred in both channels (where a voice sits) is removed at full strength and halved at 50 %; each costs 3. */
@RunWith(RobolectricTestRunner.class)
public class VocalTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void audioVocalRemovesTheCentredToneAtFullStrength() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 8).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioVocalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEAudioVocalActivity vocal = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> vocal.audioInfo != null));
        // A fresh screen starts at full strength, ratio 1.0.
        assertEquals(1.0, vocal.offsetRatio, 0);

        vocal.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 3));

        // the centred tone cancels: at least 30 dB down
        double change = levelChange(tone, FadeTest.lastRecord(app, 10));
        assertTrue(change + " dB", change < -30);
    }

    @Test
    public void oldVocalScreenHalvesTheCentredToneAtHalfStrength() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // the online config sends users of the old vocal feature to the waveform screen
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_VOCAL_REMOVE"));
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 8).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEVocalActivity.class.getName(), next.getComponent().getClassName());
        AEVocalActivity vocal = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> vocal.mediaInfo != null));

        // the user drags the strength bar from 0 (ratio 1.0) to 50 (ratio 0.5)
        SeekBar bar = vocal.findViewById(R.id.sb_offset);
        // The bar's callbacks are called by hand, in the start, change, stop order of a touch drag
        // and with fromUser true; setProgress on its own only moves the bar.
        vocal.onStartTrackingTouch(bar);
        bar.setProgress(50);
        vocal.onProgressChanged(bar, 50, true);
        vocal.onStopTrackingTouch(bar);
        // Progress 50 gives ratio 0.5, just as progress 0 gives 1.0.
        assertEquals(0.5, vocal.offsetRatio, 1e-9);

        vocal.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 3));

        // each channel keeps half of the tone: -6 dB
        assertEquals(20 * Math.log10(0.5), levelChange(tone, FadeTest.lastRecord(app, 10)), 1.0);
    }

    @Test
    public void audioVocalRefusesAMonoFile() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        File mono = new File(tmp.getRoot(), "mono.mp3");
        // Makes a 3 s, 440 Hz sine with a single channel (-ac 1), using the ffmpeg binary found on
        // the path.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3",
                "-ac", "1", mono.getPath()).redirectErrorStream(true).start();
        // Reading all of the merged output keeps ffmpeg from blocking on a full pipe before
        // waitFor.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());

        new MainActivityLaunchTask(main, new String[]{mono.getPath()}, 8).run();
        AEAudioVocalActivity vocal = TestSupport.open(TestSupport.nextStarted());
        // vocal removal needs two channels: the screen says so and takes no file
        String refused = vocal.getString(R.string.cgnzszzcssdxc);
        // The refusal must be the latest dialog: an AlertDialog that is still showing and whose
        // standard message view holds exactly the screen's string.
        assertTrue("refused", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && refused.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText())));
        assertNull(vocal.audioInfo);
    }

    @Test
    public void theContactQuestionOpensTheQqChat() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        ((AEApp) TestSupport.app()).config.put("extract_vocal_qq", "12345");
        new MainActivityLaunchTask(main, new String[]{TestSupport.tone(tmp.getRoot(), "tone.mp3", 1).getPath()}, 8).run();
        AEAudioVocalActivity vocal = TestSupport.open(TestSupport.nextStarted());

        // Tapping the contact text opens a confirmation dialog; its positive button is clicked
        // next.
        vocal.findViewById(R.id.tv_extract_vocal).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The started intent's data URI carries the configured number as its uin parameter.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", TestSupport.nextStarted().getDataString());
    }

    /** The level change (dB) from the input to the recorded export, which keeps the length. */
    private static double levelChange(File in, String out) throws Exception {
        // Fails if the export left no history row.
        assertNotNull("history row", out);
        // The export keeps the 3 s input length to within 0.2 s.
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        // Compares the RMS of both files between 0.5 s and 2.0 s, away from the start and end, and
        // turns the ratio into dB; half the input's RMS gives -6.02. Math.max gives a fully silent
        // output a finite value instead of log10(0), which is negative infinity.
        return 20 * Math.log10(Math.max(1e-9, FadeTest.rms(new File(out), 0.5, 2.0)) / FadeTest.rms(in, 0.5, 2.0));
    }
}
