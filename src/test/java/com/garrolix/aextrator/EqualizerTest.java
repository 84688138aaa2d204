/*
 * Runs the equalizer flow against the stub backend: log in and sign in for score, make a
 * three-second tone, launch it with code 19, cut one band and press OK. The two screen variants
 * share cutBand, which drives a band's SeekBar the way a touch drag would. They also share
 * assertQuieterAndCharged, which waits for the charge and compares the export's level with the
 * tone's. The 31-band test expects a prompt instead, with history and score unchanged.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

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

/** Cut the band nearest a 440 Hz tone on either equalizer screen; the export is quieter, recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void equalizerCutsTheBandAroundTheTone() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // run() is called on the test thread; the screen it opened is then read from the next
        // started intent.
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 19).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioEqualzier2Activity.class.getName(), next.getComponent().getClassName());
        AEAudioEqualzier2Activity eq = TestSupport.open(next);
        // Bands are touched only once the probe has stored its result in audioInfo.
        assertTrue("probed", TestSupport.waitFor(() -> eq.audioInfo != null));
        cutBand(eq, eq.findViewById(R.id.rv_hz), 2);

        eq.findViewById(R.id.btn_ok).performClick();
        assertQuieterAndCharged(app, backend, id, tone);
    }

    @Test
    public void oldEqualizerScreenCutsTheBandAroundTheTone() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // the online config sends users of the old equalizer feature to the waveform screen
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_EQUALIZER"));
        // With AUDIO_EQUALIZER in that list, the same launch must open the older screen class.
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 19).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioEqualzierActivity.class.getName(), next.getComponent().getClassName());
        AEAudioEqualzierActivity eq = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> eq.audioInfo != null));
        cutBand(eq, eq.findViewById(R.id.rv_hz), 2);

        eq.findViewById(R.id.btn_ok).performClick();
        assertQuieterAndCharged(app, backend, id, tone);
    }

    @Test
    public void thirtyOneBandsAreRefusedWithoutVip() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 19).run();
        AEAudioEqualzier2Activity eq = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> eq.audioInfo != null));
        ((CompoundButton) eq.findViewById(R.id.accb_31)).setChecked(true);
        // Checking the box rebuilds the band list; the test waits for 31 entries before scrolling
        // to row 16 of it.
        assertTrue("31 bands", TestSupport.waitFor(() -> eq.bands.size() == 31));
        cutBand(eq, eq.findViewById(R.id.rv_hz), 16);
        eq.findViewById(R.id.btn_ok).performClick();

        String asked = eq.getString(R.string.lib_plugins_cgnzszdhykf);
        assertTrue("asked for VIP", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ExtractTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked)));
        // The second of waiting gives an export, had one started, time to write a history row or
        // take score before the two checks below.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 27));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** Drags the given band's bar to the bottom (-15 dB). */
    static void cutBand(Activity eq, RecyclerView bands, int row) throws InterruptedException {
        // A RecyclerView only creates holders for rows it lays out, so the row is scrolled in and
        // its holder awaited before the bar is read.
        bands.scrollToPosition(row);
        assertTrue("band shown", TestSupport.waitFor(() -> bands.findViewHolderForAdapterPosition(row) != null));
        SeekBar bar = bands.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.acsb_db);
        // The listener the screen registered is fetched from the shadow so it can be called
        // directly.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(0);
        // setProgress alone reports the change with fromUser false; calling the listener with
        // true, between start and stop tracking, is what a finger drag would deliver.
        drag.onProgressChanged(bar, 0, true);
        drag.onStopTrackingTouch(bar);
    }

    static void assertQuieterAndCharged(AEApp app, BackendServer backend, long id, File tone) throws Exception {
        int price = app.config.getInteger("audio_equalizer_score");
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));
        // The path read back must be the export, still three seconds long.
        String out = FadeTest.lastRecord(app, 27);
        assertNotNull("history row", out);
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        // Both levels are measured over the same span from 0.5 to 2.0 s, inside the three-second
        // tone.
        double before = FadeTest.rms(tone, 0.5, 2.0);
        double after = FadeTest.rms(new File(out), 0.5, 2.0);
        // The ratio is turned into decibels: an output at half the input's RMS gives 20 *
        // log10(0.5) = -6.0 dB and passes, while 0.7 gives about -3.1 dB and fails the -4 dB
        // bound.
        assertTrue("cut by " + 20 * Math.log10(after / before) + " dB", 20 * Math.log10(after / before) < -4);
    }
}
