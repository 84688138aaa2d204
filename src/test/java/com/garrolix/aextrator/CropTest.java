/*
 * Drives audio crop on a 3 s tone, launched through MainActivityLaunchTask with mode 2. With
 * AUDIO_CROP in use_old_features the old screen AECropActivity opens instead of
 * AEAudioCropActivity. The range is set by clicking the start and end rows and typing seconds into
 * the dialog each opens, or on the old screen by calling the range-bar callbacks with fractions.
 * btn_ok keeps the range and btn_remove cuts it out; a success is checked as crop_score taken off
 * the sign-in score plus a history record whose probed duration matches. Two tests check that a
 * zero-score account and an empty range export nothing and charge nothing.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioCropActivity;
import com.garrolix.aextrator.activity.AECropActivity;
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

/** Crop a tone to a time range; the export lasts as long as the range, is recorded and costs score. */
@RunWith(RobolectricTestRunner.class)
public class CropTest extends AppTestBase {
    /**
     * Gives each test a fresh folder for its tone, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cropKeepsTheChosenRangeAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        int price = app.config.getInteger("crop_score");
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // Mode 2 with one path must open a crop screen carrying that path under KSFP.
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 2).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioCropActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEAudioCropActivity crop = TestSupport.open(next);
        // The duration is known only after the file is probed; 2.9 leaves slack for the encoded 3
        // s tone.
        assertTrue("probed", TestSupport.waitFor(() -> crop.totalDuration > 2.9));

        // keep 0.5 s .. 2.0 s
        crop.findViewById(R.id.ll_kssj).performClick();
        // Confirms the dialog that the start row just opened.
        type("0.5");
        crop.findViewById(R.id.ll_jssj).performClick();
        type("2");
        // The new screen stores seconds directly, as typed.
        assertEquals(0.5, crop.startTime, 1e-9);
        assertEquals(2.0, crop.endTime, 1e-9);

        crop.findViewById(R.id.btn_ok).performClick();
        // Exactly one crop_score must be taken from the sign-in score.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));

        // the task starts the charge before it writes the history row
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 2) != null));
        String out = FadeTest.lastRecord(app, 2);
        // Keeping 0.5 s to 2.0 s leaves 1.5 s, within 0.1.
        assertEquals(1.5, NativeMediaExecutor.parseResult(out).duration, 0.1);
    }

    @Test
    public void oldCropScreenKeepsTheChosenRangeAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        int price = app.config.getInteger("crop_score");
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // the online config sends users of the old crop feature to the waveform screen
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_CROP"));
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 2).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AECropActivity.class.getName(), next.getComponent().getClassName());
        AECropActivity crop = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> crop.totalDuration > 2.9));

        // keep 0.5 s .. 2.0 s
        crop.findViewById(R.id.ll_kssj).performClick();
        type("0.5");
        crop.findViewById(R.id.ll_jssj).performClick();
        type("2");
        // The old screen stores the range as fractions of totalDuration; multiplying back must
        // give the typed seconds.
        assertEquals(0.5, crop.startRatio * crop.totalDuration, 1e-6);
        assertEquals(2.0, crop.endRatio * crop.totalDuration, 1e-6);

        crop.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));

        // the task starts the charge before it writes the history row
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 2) != null));
        String out = FadeTest.lastRecord(app, 2);
        assertEquals(1.5, NativeMediaExecutor.parseResult(out).duration, 0.1);
    }

    @Test
    public void removeCutsTheChosenRangeOut() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        int price = app.config.getInteger("crop_score");
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 2).run();
        AEAudioCropActivity crop = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> crop.totalDuration > 2.9));

        // drop 0.5 s .. 2.0 s, leaving 1.5 s
        crop.findViewById(R.id.ll_kssj).performClick();
        type("0.5");
        crop.findViewById(R.id.ll_jssj).performClick();
        type("2");
        // Removing 0.5 s to 2.0 s from 3 s leaves 1.5 s.
        crop.findViewById(R.id.btn_remove).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));

        // the task starts the charge before it writes the history row
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 2) != null));
        String out = FadeTest.lastRecord(app, 2);
        assertEquals(1.5, NativeMediaExecutor.parseResult(out).duration, 0.1);
    }

    @Test
    public void oldCropScreenRemoveCutsTheChosenRangeOut() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        int price = app.config.getInteger("crop_score");
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_CROP"));
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 2).run();
        AECropActivity crop = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> crop.totalDuration > 2.9));

        // the user drags the range bar over 1.0 s .. 1.5 s, leaving 2.5 s
        crop.onRangeChanged(1f / 3, 1f / 2);
        crop.onRangeChangeEnded(1f / 3, 1f / 2);
        crop.findViewById(R.id.btn_remove).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));

        // the task starts the charge before it writes the history row
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 2) != null));
        String out = FadeTest.lastRecord(app, 2);
        assertEquals(2.5, NativeMediaExecutor.parseResult(out).duration, 0.1);
    }

    @Test
    public void anAccountShortOfScoreIsAskedForScoreAndNothingIsExported() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Logging in without signing in leaves the account at score 0.
        long id = FadeTest.login(main, app);
        assertEquals(0, backend.accounts.get(id).score);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 2).run();
        AEAudioCropActivity crop = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> crop.totalDuration > 2.9));
        crop.findViewById(R.id.ll_kssj).performClick();
        type("0.5");
        // Only the start is typed; the end keeps the screen's default.
        crop.findViewById(R.id.btn_ok).performClick();

        // The prompt is the resource formatted with the configured price.
        String asked = crop.getString(R.string.lib_plugins_ndjfyjbzhymjf, app.config.getInteger("crop_score"));
        assertTrue("asked for score", TestSupport.waitFor(() -> ExtractTest.shows(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked)));
        // The absence of an export cannot be waited for, so a fixed second passes before checking.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 2));
        assertEquals(0, backend.accounts.get(id).score);
    }

    /** Types a text into the input dialog the screen shows and confirms it. */
    static void type(String text) throws InterruptedException {
        // Assumes the newest dialog is an AlertDialog holding an EditText; otherwise the cast or
        // setText fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close so the next click opens a new one; the wait result is not
        // checked.
        TestSupport.waitFor(() -> !dialog.isShowing());
    }

    /**
     * Depth-first search returning the first EditText in child order, or null when there is none.
     */
    static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void oldCropScreenRefusesAnEmptyRange() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_CROP"));
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 2).run();
        AECropActivity crop = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> crop.totalDuration > 2.9));

        // both ends of the range bar dragged to the middle
        crop.onRangeChanged(0.5f, 0.5f);
        crop.onRangeChangeEnded(0.5f, 0.5f);
        crop.findViewById(R.id.btn_ok).performClick();

        String refused = crop.getString(R.string.sjccfw);
        // The refusal text is looked for in the screen's own window, not in a dialog.
        assertTrue("refused", TestSupport.waitFor(() -> TestSupport.hasText(crop.getWindow().getDecorView(), refused)));
        assertNull(FadeTest.lastRecord(app, 2));
        // The score stays at SIGN_IN_SCORE, so nothing was charged.
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
