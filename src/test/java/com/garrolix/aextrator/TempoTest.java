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

/** J19: speed a tone up to tempo 1.5; the export is two thirds as long, recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class TempoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tempoExportsAShorterFileAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 6).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioTempoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEAudioTempoActivity tempo = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> tempo.audioInfo != null));

        // the user drags the bar from 50 (tempo 1.00) to 100 (tempo 1.50)
        SeekBar bar = tempo.findViewById(R.id.sb_tempo);
        tempo.onStartTrackingTouch(bar);
        bar.setProgress(100);
        tempo.onProgressChanged(bar, 100, true);
        tempo.onStopTrackingTouch(bar);
        assertEquals(1.5, tempo.tempo, 1e-9);

        tempo.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        String out = FadeTest.lastRecord(app, 8);
        assertNotNull("history row", out);
        assertEquals(2.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
    }

    @Test
    public void tempoWithoutLoginOpensTheLoginScreenAndExportsNothing() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 6).run();
        AEAudioTempoActivity tempo = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> tempo.audioInfo != null));
        tempo.findViewById(R.id.btn_ok).performClick();

        Intent next = TestSupport.nextStarted();
        assertNotNull(next);
        assertEquals(UnifyLoginActivity.class.getName(), next.getComponent().getClassName());
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 8));
    }
}
