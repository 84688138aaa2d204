/*
 * Runs the audio insertion screen end to end against the test backend. A signed-in user opens a 3
 * s tone through launch code 18, adds a 1 s tone as an insertion point, sets its position and
 * exports. The first test checks that the backend score drops by the configured price and that a
 * type-28 history record of about 4 s is written. The second deletes the only point and checks
 * that the export is refused with a toast, with no record and no charge.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import unnamed.NativeMediaExecutor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Insert a 1 s tone into a 3 s tone at 1.5 s; the export lasts 4 s, is recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class InsertionTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void insertionAddsThePickedFileAtTheChosenTime() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // The price is read from the app's config, so the charge check follows whatever the
        // backend sets.
        int price = app.config.getInteger("audio_insertion_score");
        File tone = TestSupport.tone(tmp.getRoot(), "speech.mp3", 3);

        // Running the launch task directly with code 18 starts the insertion screen for the tone
        // path without going through the main menu.
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 18).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioInsertionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tone.getPath(), next.getStringExtra("KSFP"));
        AEAudioInsertionActivity insertion = TestSupport.open(next);
        // Points are added only after audioInfo is set, so the add does not run before the source
        // is probed.
        assertTrue("probed", TestSupport.waitFor(() -> insertion.audioInfo != null));

        shadowOf(insertion).clickMenuItem(R.id.action_add);
        MixTest.answerPick(insertion, TestSupport.tone(tmp.getRoot(), "beep.mp3", 1));
        // volumes holds the insertion points; the picked beep must add exactly one.
        assertTrue("point added", TestSupport.waitFor(() -> insertion.volumes.size() == 1));
        RecyclerView list = insertion.findViewById(R.id.rv_volumes);
        assertTrue("row shown", TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row opens an input dialog; CropTest.type enters 1.5, which must be read
        // back as the point's position.
        CropTest.type("1.5");
        assertEquals(1.5, insertion.volumes.get(0).position, 1e-9);

        insertion.findViewById(R.id.btn_ok).performClick();
        // The account must hold the sign-in score less exactly one price, so the export was
        // charged once.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));
        String out = FadeTest.lastRecord(app, 28);
        assertNotNull("history row", out);
        // The 3 s source plus the 1 s insert gives 4 s, allowed 0.2 s either way.
        assertEquals(4.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
    }

    /** A point's delete asks first and OK removes it; the export without a point is refused. */
    @Test
    public void exportWithoutAnInsertionPointIsRefused() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(tmp.getRoot(), "speech.mp3", 3);

        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 18).run();
        AEAudioInsertionActivity insertion = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> insertion.audioInfo != null));
        shadowOf(insertion).clickMenuItem(R.id.action_add);
        MixTest.answerPick(insertion, TestSupport.tone(tmp.getRoot(), "beep.mp3", 1));
        RecyclerView list = insertion.findViewById(R.id.rv_volumes);
        assertTrue("row shown", TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itv_delete).performClick();
        // Tapping delete alone removes nothing; the point stays until the question is answered.
        assertEquals(1, insertion.volumes.size());
        answerDelete();
        assertTrue("point deleted", insertion.volumes.isEmpty());
        insertion.findViewById(R.id.btn_ok).performClick();

        String refused = insertion.getString(R.string.qxtjygcrdyp);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), refused)));
        // The one-second pause gives any export started anyway time to write a record or charge
        // the account before both are checked.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 28));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** Waits for the delete question ("Delete this item?") and answers OK. */
    static void answerDelete() throws InterruptedException {
        // The question is found by its text anywhere in the latest dialog's view tree.
        String question = TestSupport.app().getString(R.string.qdysczxm);
        assertTrue("asked", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ExtractTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the OK handler, so callers can check their
        // lists right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
