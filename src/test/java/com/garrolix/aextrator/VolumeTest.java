/*
 * Each test drives the app from the main screen's launch task to one of two volume screens with a
 * generated 3-second tone, and then checks what that screen did. With "AUDIO_VOLUME" listed under
 * the online config's "use_old_features", the launch opens the seek-bar screen; without it, the
 * launch opens the list screen, where changes are edited in a dialog. An export is judged by the
 * history row read with the same 4 passed to the launch task, by its duration and RMS level
 * against the source, and by a score drop of exactly 2 from SIGN_IN_SCORE. The remaining tests
 * check delete confirmation, the span of a newly added change, and the refusal of a second change,
 * which leaves score and history untouched.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEVolumeActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.VolumeDialog;
import org.robolectric.shadows.ShadowToast;

/** Halve a tone's volume on either volume screen; the export is scaled by the factor, recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class VolumeTest extends AppTestBase {
    /**
     * Each test gets a fresh directory for its tone, removed afterwards, so no test sees another's
     * files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void volumeExportsTheToneScaledByTheChosenFactor() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // After login and sign-in the account holds SIGN_IN_SCORE, which the refusal test asserts
        // directly; the charge checks below measure from that value.
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // The last argument is the length in seconds, since the export's duration is later
        // compared with 3.0.
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // the online config sends users of the old volume feature to the seek-bar screen
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_VOLUME"));
        // The 4 chosen here is also the key passed to lastRecord when the export's history row is
        // fetched.
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 4).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEVolumeActivity.class.getName(), next.getComponent().getClassName());
        AEVolumeActivity volume = TestSupport.open(next);
        // A threshold rather than equality, because a probed mp3 length need not be exactly 3.0;
        // anything above 2.9 shows the probe has answered.
        assertTrue("probed", TestSupport.waitFor(() -> volume.duration > 2.9));

        // the user drags the bar from 10 (volume 1) to 5 (volume 0.5)
        SeekBar bar = volume.findViewById(R.id.sb_volume);
        // The listener calls are replayed by hand in the order a drag gives (start, change with
        // fromUser true, stop), because setProgress from code alone does not count as a user
        // change.
        volume.onStartTrackingTouch(bar);
        bar.setProgress(5);
        volume.onProgressChanged(bar, 5, true);
        volume.onStopTrackingTouch(bar);
        // Progress 5 on a bar where 10 means volume 1 gives 5 / 10 = 0.5.
        assertEquals(0.5, volume.volume, 1e-9);

        volume.findViewById(R.id.btn_ok).performClick();
        // The score is polled rather than read once; a drop of exactly 2 ties the export to the
        // signed-in account.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        String out = FadeTest.lastRecord(app, 4);
        assertNotNull("history row", out);
        MediaProbeResult probe = NativeMediaExecutor.parseResult(out);
        // The 0.2 s tolerance lets the re-encoded length differ a little from the 3-second source.
        assertEquals(3.0, probe.duration, 0.2);
        // Both files are measured over the same window, given by 0.5 and 2.0, so the ratio
        // compares like with like.
        double before = FadeTest.rms(tone, 0.5, 2.0);
        double after = FadeTest.rms(new File(out), 0.5, 2.0);
        // half the amplitude is -6 dB; the mp3 re-encode itself loses about 0.5 dB
        assertEquals(20 * Math.log10(0.5), 20 * Math.log10(after / before), 1.0);
    }

    @Test
    public void audioVolumeLowersTheWholeToneByAPercentage() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        // No use_old_features entry is set here, so the same launch must open the list screen
        // instead.
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 4).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioVolumeActivity.class.getName(), next.getComponent().getClassName());
        AEAudioVolumeActivity volume = TestSupport.open(next);
        // A non-null audioInfo marks the probe as done; the screen's default change depends on it.
        assertTrue("probed", TestSupport.waitFor(() -> volume.audioInfo != null));

        // the screen starts with one change over the whole file; the user edits it to -50 %
        assertEquals(1, volume.volumeItems.size());
        RecyclerView list = volume.findViewById(R.id.rv_volumes);
        // The row is waited for because the RecyclerView creates its holders after layout, not at
        // once.
        assertTrue("row shown", TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        VolumeDialog dialog = volume.volumeDialog;
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_value)).setText("-50");
        dialog.findViewById(R.id.btn_save).performClick();
        // The typed text is stored as the integer amount -50, meaning a 50 % cut.
        assertEquals(-50, volume.volumeItems.get(0).amount);

        volume.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        String out = FadeTest.lastRecord(app, 4);
        assertNotNull("history row", out);
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        double before = FadeTest.rms(tone, 0.5, 2.0);
        double after = FadeTest.rms(new File(out), 0.5, 2.0);
        // A -50 % change gives the factor 0.5, so the expected level is the same 20·log10(0.5) ≈
        // -6.02 dB, within 1 dB, as in the seek-bar test.
        assertEquals(20 * Math.log10(0.5), 20 * Math.log10(after / before), 1.0);
    }

    /** A change's delete asks first; OK removes it. */
    @Test
    public void audioVolumeDeleteAsksFirst() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 4).run();
        AEAudioVolumeActivity volume = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> volume.audioInfo != null));
        RecyclerView list = volume.findViewById(R.id.rv_volumes);
        assertTrue("row shown", TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        // Tapping delete only asks first, so the change is still in the list on the next line.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itv_delete).performClick();
        assertEquals(1, volume.volumeItems.size());
        // Confirming the pending question is what removes the change.
        InsertionTest.answerDelete();
        assertTrue("deleted", volume.volumeItems.isEmpty());
    }

    /** Add does nothing before the probe answers; a change added later covers the whole file. */
    @Test
    public void anAddedVolumeChangeCoversTheWholeFile() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 4).run();
        AEAudioVolumeActivity volume = TestSupport.open(TestSupport.nextStarted());
        // Add is pressed before the probe answers; had it added a change, one would remain after
        // the delete below and the count after saving would be 2, not 1.
        shadowOf(volume).clickMenuItem(R.id.action_add);
        assertTrue("probed", TestSupport.waitFor(() -> volume.audioInfo != null));
        RecyclerView list = volume.findViewById(R.id.rv_volumes);
        assertTrue("row shown", TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        // Removing the default change empties the list, so the next Add creates the only change.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itv_delete).performClick();
        InsertionTest.answerDelete();

        shadowOf(volume).clickMenuItem(R.id.action_add);
        assertTrue(volume.volumeDialog.isShowing());
        ((EditText) volume.volumeDialog.findViewById(R.id.et_value)).setText("-50");
        volume.volumeDialog.findViewById(R.id.btn_save).performClick();
        assertEquals(1, volume.volumeItems.size());
        // The added change spans from 0 to the probed duration, that is, the whole file.
        assertEquals(0.0, volume.volumeItems.get(0).startTime, 1e-9);
        assertEquals(volume.audioInfo.duration, volume.volumeItems.get(0).endTime, 1e-9);
    }

    @Test
    public void aSecondVolumeChangeIsRefusedWithoutVip() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 4).run();
        AEAudioVolumeActivity volume = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> volume.audioInfo != null));
        assertEquals(1, volume.volumeItems.size());
        // One change already exists, so this Add is the second one and, without VIP, must be
        // refused.
        shadowOf(volume).clickMenuItem(R.id.action_add);

        // The expected refusal text is built by formatting that string resource with 1 and a
        // second resource, then matched against the toast's view.
        String refused = volume.getString(R.string.fvipzdzcbgyphy, 1, volume.getString(R.string.wxz));
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), refused)));
        // Refusal opens no dialog, adds no change, writes no history row and leaves the score at
        // SIGN_IN_SCORE.
        assertFalse(volume.volumeDialog.isShowing());
        assertEquals(1, volume.volumeItems.size());
        assertNull(FadeTest.lastRecord(app, 4));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
