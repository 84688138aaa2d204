package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioFadeActivity;
import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AudioKitStorage;
import unnamed.MainActivityLaunchTask;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;

/** Fade a tone in and out; the export starts quiet, is written to the history and costs score. */
@RunWith(RobolectricTestRunner.class)
public class FadeTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fadeExportsAFileThatStartsQuietAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 3).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioFadeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEAudioFadeActivity fade = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> fade.durationSeconds > 2.9));

        // fade in over 1 s, fade out over 1 s
        fade.findViewById(R.id.ll_kssj).performClick();
        pick(1);
        fade.findViewById(R.id.ll_jssj).performClick();
        pick(1);
        assertEquals(1.0, fade.fadeStartSeconds, 0);
        assertEquals(1.0, fade.fadeLengthSeconds, 0);

        fade.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        // once the export is over, the fade times can be changed for another export
        assertTrue("rows editable", TestSupport.waitFor(() -> fade.startTimeRow.isEnabled() && fade.endTimeRow.isEnabled()));

        String out = lastRecord(app, 3);
        assertNotNull("history row", out);
        assertNamedInTheDatedFolder(app, out);
        MediaProbeResult probe = NativeMediaExecutor.parseResult(out);
        assertEquals(3.0, probe.duration, 0.2);
        double start = rms(new File(out), 0.0, 0.2);
        double middle = rms(new File(out), 1.3, 0.4);
        double end = rms(new File(out), 2.8, 0.15);
        assertTrue("start " + start + " quieter than middle " + middle, start < middle / 4);
        assertTrue("end " + end + " quieter than middle " + middle, end < middle / 4);
    }

    @Test
    public void oldFadeScreenFadesTheRangeEdgesAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // the online config sends users of the old fade feature to the range-bar screen
        app.onlineConfig.put("use_old_features", new com.alibaba.fastjson.JSONArray().fluentAdd("AUDIO_FADE"));
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 3).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEFadeActivity.class.getName(), next.getComponent().getClassName());
        AEFadeActivity fade = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> fade.duration > 2.9));

        // the user drags the range bar to the first and last third: 1 s fade in, 1 s fade out
        fade.onRangeChanged(1f / 3, 2f / 3);
        fade.onRangeChangeEnded(1f / 3, 2f / 3);
        fade.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        assertTrue("rows editable", TestSupport.waitFor(() -> fade.startLayout.isEnabled() && fade.endLayout.isEnabled()));

        String out = lastRecord(app, 3);
        assertNotNull("history row", out);
        assertNamedInTheDatedFolder(app, out);
        double start = rms(new File(out), 0.0, 0.2);
        double middle = rms(new File(out), 1.3, 0.4);
        assertTrue("start " + start + " quieter than middle " + middle, start < middle / 4);
    }

    /** The export lies in today's folder of the app's outputs, named after the tone and the whole label. */
    static void assertNamedInTheDatedFolder(AEApp app, String out) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date());
        assertEquals(new File(AudioKitStorage.getKitStorageDir(app), today), new File(out).getParentFile());
        assertTrue(out, new File(out).getName().startsWith("tone_Fade_in_and_out_"));
    }

    @Test
    public void fadeWithoutLoginOpensTheLoginScreenAndExportsNothing() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 3).run();
        AEAudioFadeActivity fade = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> fade.durationSeconds > 2.9));
        fade.findViewById(R.id.btn_ok).performClick();

        Intent next = TestSupport.nextStarted();
        assertNotNull(next);
        assertEquals(UnifyLoginActivity.class.getName(), next.getComponent().getClassName());
        Thread.sleep(1000);
        assertNull(lastRecord(app, 3));
    }

    /** Logs in anonymously and takes the daily sign-in score in the account centre; returns the account id. */
    static long loginAndSignIn(Activity main, AEApp app, BackendServer backend) throws Exception {
        long id = login(main, app);
        unnamed.UserInfo loggedIn = app.userInfo;
        UnifyAccountCenterActivity center = TestSupport.open(new Intent(main, UnifyAccountCenterActivity.class));
        // the screen refreshes the account as it opens; a later answer to that refresh would drop the sign-in's own
        assertTrue("refreshed", TestSupport.waitFor(() -> app.userInfo != loggedIn));
        center.findViewById(R.id.btn_add_score).performClick();
        assertTrue("signed in", TestSupport.waitFor(() -> app.userInfo.score == BackendServer.SIGN_IN_SCORE));
        return id;
    }

    /** Logs in the way the login screen's anonymous button does; returns the account id. */
    static long login(Activity main, AEApp app) throws Exception {
        unnamed.LoginManager.openLoginActivity(main);
        UnifyLoginActivity login = TestSupport.open(TestSupport.nextStarted());
        ((CompoundButton) login.findViewById(R.id.accb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login_anonymous).performClick();
        // the button's login answers into the screen, which logs in anonymously again and closes
        assertTrue("logged in", TestSupport.waitFor(() -> login.isFinishing() && app.userInfo != null));
        return app.userInfo.id;
    }

    /** RMS level (0..1) of a stretch of an audio file, decoded to mono 16-bit PCM by ffmpeg. */
    static double rms(File f, double start, double seconds) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(start), "-t",
                String.valueOf(seconds), "-i", f.getPath(), "-ac", "1", "-f", "s16le", "-").start();
        byte[] pcm = p.getInputStream().readAllBytes();
        p.waitFor();
        double sum = 0;
        int n = pcm.length / 2;
        for (int i = 0; i < n; i++) {
            double v = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768.0;
            sum += v * v;
        }
        return n == 0 ? 0 : Math.sqrt(sum / n);
    }

    /** Picks an entry of the list dialog the screen shows. */
    static void pick(int index) throws InterruptedException {
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, index, index);
        TestSupport.waitFor(() -> !list.isShowing());
    }

    /** The file of the newest t_record row of the given tool type, or null. */
    static String lastRecord(AEApp app, int type) {
        Cursor c = app.database.rawQuery("select target_file from t_record where type = ? order by id desc", type);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    @Test
    public void aFileThatIsNotAudioIsRefusedAsUnsupported() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = loginAndSignIn(main, app, backend);

        new MainActivityLaunchTask(main, new String[]{SurroundTest.notAudio(tmp.getRoot()).getPath()}, 3).run();
        AEAudioFadeActivity fade = TestSupport.open(TestSupport.nextStarted());
        assertTrue("refused", SurroundTest.alertShows(fade.getString(R.string.bzcdgs)));
        assertNull(fade.audioInfo);
        assertNull(lastRecord(app, 3));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
