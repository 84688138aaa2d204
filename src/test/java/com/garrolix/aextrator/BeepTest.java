/*
 * Checks both beep screens against real audio. Each test makes a tone file with TestSupport.tone
 * or ffmpeg, runs MainActivityLaunchTask on it with 5, which here starts a beep screen, and opens
 * that screen. The charging tests log in and sign in through FadeTest, so the account holds
 * SIGN_IN_SCORE, and expect 2 to be deducted once OK is pressed. assertBeepsInTheFirstSecond then
 * measures the newest history record with PitchTest. A test that marks nothing expects a toast, no
 * record and no charge. The waveform test compares the drawn peaks with a preference off and on.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.aextrator.activity.AEBeepingActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;

/** Mark the first second of a 440 Hz tone; on either beep screen the export beeps at 1 kHz there and keeps the tone after. */
@RunWith(RobolectricTestRunner.class)
public class BeepTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Robolectric's MediaPlayer decodes nothing: the screens' looping beep (res/raw/beep) is given a length of 1 s. */
    @Before
    public void beepSound() {
        // Robolectric's MediaInfo takes a duration and a preparation delay, so every source gets a
        // length of 1000 ms and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void audioBeepingCoversTheMarkedRangeWithABeep() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Login and sign-in leave the account at SIGN_IN_SCORE, so a charge shows as that value
        // minus 2.
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 5).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioBeepingActivity.class.getName(), next.getComponent().getClassName());
        // The chosen file's path reaches the screen in the KSFP extra.
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEAudioBeepingActivity beep = TestSupport.open(next);
        // Actions wait for audioInfo, which the screen sets only after probing the file.
        assertTrue("probed", TestSupport.waitFor(() -> beep.audioInfo != null));

        // the add button marks the range 0..1 s
        shadowOf(beep).clickMenuItem(R.id.action_add);
        // One press adds one range. That it spans 0 to 1 s is what the later pitch check relies
        // on.
        assertEquals(1, beep.beepAdapter.items.size());
        beep.findViewById(R.id.btn_ok).performClick();
        // The deduction reaches the backend asynchronously, so the score is polled.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        // A null here means no export was recorded; the helper fails on it with "history row".
        assertBeepsInTheFirstSecond(FadeTest.lastRecord(app, 6));
        // The action of the snackbar shown after the export leads to the record screen.
        RecordingTest.pressSnackbarAction(beep);
        assertEquals(AERecordActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void oldBeepingScreenCoversTheMarkedRangeWithABeep() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // the online config sends users of the old beep feature to the waveform screen
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_BEEPING"));
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 5).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEBeepingActivity.class.getName(), next.getComponent().getClassName());
        AEBeepingActivity beep = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> beep.audioInfo != null));

        shadowOf(beep).clickMenuItem(R.id.action_add);
        // The old screen keeps its ranges in adapter.dataList rather than beepAdapter.items.
        assertEquals(1, beep.adapter.dataList.size());
        beep.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        assertBeepsInTheFirstSecond(FadeTest.lastRecord(app, 6));
    }

    /** With "Show the real waveform" on, the old screen's wave holds the file's peaks; off, the static picture. */
    @Test
    public void oldBeepingScreenDrawsTheRealWaveformOnlyWhenSet() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_BEEPING"));
        // a loud first half and a quiet second half
        File tone = new File(tmp.getRoot(), "halves.mp3");
        // The volume expression keeps gain 1 while t is under 2 s and 0.1 after, evaluated per
        // frame. This gives a 4 s tone whose second half is a tenth as loud.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=4,volume='if(lt(t,2),1,0.1)':eval=frame", tone.getPath()).start();
        // A non-zero exit from ffmpeg fails the test before any screen opens.
        assertEquals(0, p.waitFor());

        AEBeepingActivity off = openOldBeeping(main, tone);
        // With the preference unset, the wave view shows the ae_music_wave picture and holds no
        // peaks.
        assertTrue("static picture", TestSupport.waitFor(() -> off.waveView.getBackground() != null));
        assertEquals(R.mipmap.ae_music_wave, shadowOf(off.waveView.getBackground()).getCreatedFromResId());
        assertEquals(0, off.waveView.amps.length);

        // The preference is set before the second launch, so it affects only the newly opened
        // screen.
        unnamed.ActivityAction.getInstance(app).put(true, "PREF_KEY_WAVEFORM", true);
        AEBeepingActivity on = openOldBeeping(main, tone);
        // A ColorDrawable background marks that peaks were drawn in place of the picture.
        assertTrue("peaks drawn", TestSupport.waitFor(() -> on.waveView.getBackground() instanceof ColorDrawable));
        float[] peaks = on.waveView.amps;
        assertEquals(unnamed.PlayerCallbackHelper.WAVEFORM_SIZE, peaks.length);
        double loud = 0, quiet = 0;
        // The first and last 400 peaks fall in opposite halves of the 4 s file when WAVEFORM_SIZE
        // is at least 800. With a tenfold gain drop, about 400 against 40, loud clears five times
        // quiet, and quiet above zero shows the quiet half is still drawn.
        for (int i = 0; i < 400; i++) {
            loud += peaks[i];
            quiet += peaks[peaks.length - 1 - i];
        }
        assertTrue(loud + " vs " + quiet, loud > 5 * quiet && quiet > 0);
    }

    /** Opens the old beeping screen for the file as the main screen does. */
    private static AEBeepingActivity openOldBeeping(AEMainActivity main, File file) throws Exception {
        new MainActivityLaunchTask(main, new String[]{file.getPath()}, 5).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEBeepingActivity.class.getName(), next.getComponent().getClassName());
        return TestSupport.open(next);
    }

    @Test
    public void beepingWithNoMarkedRangeIsRefusedAndChargesNothing() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 5).run();
        AEAudioBeepingActivity beep = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> beep.audioInfo != null));
        // Pressing OK with no range marked.
        beep.findViewById(R.id.btn_ok).performClick();

        String refused = beep.getString(R.string.swtjdmsjd);
        // The refusal uses a custom toast view, so its text is read from tv_tips rather than from
        // the toast itself.
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && refused.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tips)).getText())));
        // The fixed wait gives an export that starts wrongly time to write a record or take score
        // before the checks below.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 6));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** The export keeps the length, sounds 1 kHz inside the marked second and 440 Hz after it. */
    private static void assertBeepsInTheFirstSecond(String out) throws Exception {
        assertNotNull("history row", out);
        // The export keeps the 3 s input length to within 0.2 s.
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        // The first window lies inside the marked 0 to 1 s range and the second after it. The
        // tolerances are 20 Hz for the beep and 10 Hz for the tone.
        assertEquals(1000, PitchTest.frequency(new File(out), 0.2, 0.6), 20);
        assertEquals(440, PitchTest.frequency(new File(out), 1.5, 1.0), 10);
    }
}
