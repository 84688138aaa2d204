/*
 * Covers two tempo screens reached through the main screen's launch task with code 6. By default
 * the new screen opens, where the bar at 100 gives tempo 1.5 and a 3 s tone exports to about 2 s.
 * When the online config lists AUDIO_TEMPO under use_old_features, the old screen opens instead,
 * where the bar at 25 gives 0.75 and the export lasts about 4 s. Both exports must cost 2 score
 * and leave a type 8 history row. A third test shows that without login the OK button opens the
 * login screen and no row appears.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioTempoActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AETempoActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;

/** Speed a tone up to tempo 1.5 (or slow it to 0.75 on the old screen); the export's length follows, recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class TempoTest extends AppTestBase {
    /**
     * A fresh directory per test for the generated tone.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tempoExportsAShorterFileAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // The 3 s length is the base for both expected output lengths.
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 6).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioTempoActivity.class.getName(), next.getComponent().getClassName());
        // The tone's path travels to the screen in the KSFP extra.
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEAudioTempoActivity tempo = TestSupport.open(next);
        // Waits up to 30 s for audioInfo, which the probe sets, before the bar is touched.
        assertTrue("probed", TestSupport.waitFor(() -> tempo.audioInfo != null));

        // the user drags the bar from 50 (tempo 1.00) to 7 (tempo 0.57; the bar stays there), then to 100 (tempo 1.50)
        SeekBar bar = tempo.findViewById(R.id.sb_tempo);
        // Each setProgress is paired with a direct onProgressChanged call with fromUser true,
        // bracketed by start and stop tracking, in the order a touch drag delivers them.
        tempo.onStartTrackingTouch(bar);
        bar.setProgress(7);
        tempo.onProgressChanged(bar, 7, true);
        assertEquals(7, bar.getProgress());
        bar.setProgress(100);
        tempo.onProgressChanged(bar, 100, true);
        tempo.onStopTrackingTouch(bar);
        // Only the final position counts: the bar at 100 gives exactly 1.5, within 1e-9.
        assertEquals(1.5, tempo.tempo, 1e-9);

        tempo.findViewById(R.id.btn_ok).performClick();
        // The wait requires the score to drop by exactly 2.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        // Type 8 history rows hold the tempo exports' output path.
        String out = FadeTest.lastRecord(app, 8);
        assertNotNull("history row", out);
        // 3 s at tempo 1.5 gives 3 / 1.5 = 2 s, within 0.2 s.
        assertEquals(2.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
    }

    @Test
    public void oldTempoScreenSlowsTheToneDownAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // the online config sends users of the old tempo feature to the waveform screen
        app.onlineConfig.put("use_old_features", new com.alibaba.fastjson.JSONArray().fluentAdd("AUDIO_TEMPO"));
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 6).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AETempoActivity.class.getName(), next.getComponent().getClassName());
        AETempoActivity tempo = TestSupport.open(next);
        // The duration is compared with 2.9 rather than 3.0, so a probe reading slightly under 3 s
        // still counts.
        assertTrue("probed", TestSupport.waitFor(() -> tempo.mediaDuration > 2.9));

        // the user drags the bar from 50 (tempo 1.00) to 25 (tempo 0.75)
        SeekBar bar = tempo.findViewById(R.id.sb_tempo);
        tempo.onStartTrackingTouch(bar);
        bar.setProgress(25);
        tempo.onProgressChanged(bar, 25, true);
        tempo.onStopTrackingTouch(bar);
        // Bar position 25 must give a tempo ratio of exactly 0.75.
        assertEquals(0.75, tempo.tempoRatio, 1e-9);

        tempo.findViewById(R.id.btn_ok).performClick();
        // The old screen costs the same 2 score as the new one.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        String out = FadeTest.lastRecord(app, 8);
        assertNotNull("history row", out);
        // 3 s at tempo 0.75 gives 3 / 0.75 = 4 s, within 0.2 s.
        assertEquals(4.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
    }

    @Test
    public void tempoWithoutLoginOpensTheLoginScreenAndExportsNothing() throws Exception {
        // The backend runs but no login happens, so OK has to divert to login.
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 6).run();
        AEAudioTempoActivity tempo = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> tempo.audioInfo != null));
        // OK is pressed only after probing, so the login redirect is the only reason nothing is
        // exported.
        tempo.findViewById(R.id.btn_ok).performClick();

        Intent next = TestSupport.nextStarted();
        assertNotNull(next);
        assertEquals(UnifyLoginActivity.class.getName(), next.getComponent().getClassName());
        // The one-second pause gives a background export, had one started, time to write its row
        // before the null check.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 8));
    }
}
