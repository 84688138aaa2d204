/*
 * Drives the split tool end to end under Robolectric. Each test signs in against the stub backend,
 * writes a tone of known length into the kit folder, and picks it through grid item 12 and the
 * file library. It then presses OK on the split screen that the pick opens. Success is read in two
 * places: the account score must drop by the config's audio_split_score, and the t_record rows of
 * type 12 are probed by pieceDurations for their lengths. The refusal tests instead wait for a
 * dialog showing the expected string, pause, and then check that no rows were written and the
 * score is unchanged.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;
import com.garrolix.aextrator.activity.AEAudioSplitActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AudioKitStorage;
import unnamed.NativeMediaExecutor;

/** A picked file is cut into pieces by piece length or by piece count; each piece is recorded. */
@RunWith(RobolectricTestRunner.class)
public class SplitTest extends AppTestBase {

    @Test
    public void segmentationCutsPiecesOfTheGivenLength() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(new File(AudioKitStorage.getKitStorageDir(main)), "tone.mp3", 2.5);

        FileLibraryTest.tapGridItem(main, 12);
        FileLibraryTest.pickInLibrary(main, tone);
        AEAudioSegmentationActivity split = TestSupport.open(TestSupport.nextStarted());
        // The screen fills audioInfo from a probe of the picked file that runs off the test
        // thread. The last test shows that an OK pressed before the probe answers splits nothing.
        assertTrue("probed", TestSupport.waitFor(() -> split.audioInfo != null));

        ((EditText) split.findViewById(R.id.et_seconds)).setText("1");
        split.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score
                == BackendServer.SIGN_IN_SCORE - app.config.getInteger("audio_split_score")));

        // A 2.5 s tone cut into 1 s pieces gives two whole pieces and a 0.5 s remainder as the
        // last piece.
        assertEquals(List.of(1.0, 1.0, 0.5), pieceDurations(app));
    }

    @Test
    public void oldSplitScreenCutsTheGivenNumberOfPieces() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(new File(AudioKitStorage.getKitStorageDir(main)), "tone.mp3", 3);

        // Listing AUDIO_SPLIT under use_old_features makes the same grid item open
        // AEAudioSplitActivity instead of the segmentation screen. It is set before the tap so the
        // screen choice sees it.
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_SPLIT"));
        FileLibraryTest.tapGridItem(main, 12);
        FileLibraryTest.pickInLibrary(main, tone);
        AEAudioSplitActivity split = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> split.audioInfo != null));

        split.findViewById(R.id.rb_count).performClick();
        ((EditText) split.findViewById(R.id.et_file_count)).setText("2");
        split.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score
                == BackendServer.SIGN_IN_SCORE - app.config.getInteger("audio_split_score")));

        // Count mode divides the length evenly: 3 s into 2 pieces gives 1.5 s each.
        assertEquals(List.of(1.5, 1.5), pieceDurations(app));
    }

    @Test
    public void aSinglePieceIsRefusedWithTheCodesMessage() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File tone = TestSupport.tone(new File(AudioKitStorage.getKitStorageDir(main)), "tone.mp3", 2);

        FileLibraryTest.tapGridItem(main, 12);
        FileLibraryTest.pickInLibrary(main, tone);
        AEAudioSegmentationActivity split = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> split.audioInfo != null));
        split.findViewById(R.id.rb_count).performClick();
        ((EditText) split.findViewById(R.id.et_file_count)).setText("1");
        split.findViewById(R.id.btn_ok).performClick();

        // The expected refusal text comes from the screen's own resources, so the assertion
        // follows whatever the string holds.
        String told = split.getString(R.string.fgypgsbnxylg);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ExtractTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), told)));
        // The pause gives any background split or charge time to land. Without it, the empty list
        // and unchanged score below could pass only because work had not finished.
        Thread.sleep(1000);
        assertTrue(pieceDurations(app).isEmpty());
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    @Test
    public void okBeforeTheProbeOrPastThePieceCapSplitsNothing() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // A non-round length makes the cap come from the floor: about 2.55 s / 0.1 s floors to 25
        // pieces, so 26 is asked for.
        File tone = TestSupport.tone(new File(AudioKitStorage.getKitStorageDir(main)), "tone.mp3", 2.55);

        FileLibraryTest.tapGridItem(main, 12);
        FileLibraryTest.pickInLibrary(main, tone);
        AEAudioSegmentationActivity split = TestSupport.open(TestSupport.nextStarted());
        // OK is pressed before the probe has answered
        split.findViewById(R.id.rb_count).performClick();
        ((EditText) split.findViewById(R.id.et_file_count)).setText("2");
        split.findViewById(R.id.btn_ok).performClick();
        // The probe is awaited only after the early OK, so the refusal below is checked on a
        // screen that now has audioInfo.
        assertTrue("probed", TestSupport.waitFor(() -> split.audioInfo != null));

        // one piece more than 0.1 s pieces allow
        int cap = (int) Math.floor(split.audioInfo.duration / 0.1);
        ((EditText) split.findViewById(R.id.et_file_count)).setText(String.valueOf(cap + 1));
        split.findViewById(R.id.btn_ok).performClick();
        // The cap is passed as the format argument, so the refusal text must name the exact piece
        // count that was exceeded.
        String told = split.getString(R.string.fgypgsbndylg, cap);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ExtractTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), told)));
        Thread.sleep(1000);
        assertTrue(pieceDurations(app).isEmpty());
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** Durations of the recorded split pieces, oldest first, rounded to 0.1 s. */
    static List<Double> pieceDurations(AEApp app) {
        List<Double> durations = new ArrayList<>();
        try (Cursor c = app.database.rawQuery("select target_file from t_record where type = ? order by id", 12)) {
            while (c.moveToNext()) {
                // Rounding hides small probe drift: a probed 0.96 s becomes round(9.6) / 10 = 1.0.
                durations.add(Math.round(NativeMediaExecutor.parseResult(c.getString(0)).duration * 10) / 10.0);
            }
        }
        return durations;
    }
}
