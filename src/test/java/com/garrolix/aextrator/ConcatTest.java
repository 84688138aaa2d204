/*
 * Exercises the concat feature reached from grid item 5 of the main screen. Files are picked in
 * the file library and listed in the concat screen's adapter, where rows can be reordered or
 * deleted. btn_next joins them, and the export is read from FadeTest.lastRecord(app, 5) and probed
 * with ffmpeg. joinTwoFiles runs the same join against the new screen and against the old one,
 * which is chosen by adding AUDIO_CONCAT to use_old_features in the online config before the grid
 * tap. The helpers run ffmpeg as an outside process and fail the test on a nonzero exit.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.AudioKitStorage;
import unnamed.NativeMediaExecutor;
import unnamed.RankedItem;

/** Two files picked in the library are joined in list order; the export lasts as long as both. */
@RunWith(RobolectricTestRunner.class)
public class ConcatTest extends AppTestBase {

    @Test
    public void concatJoinsTwoPickedFilesAndChargesScore() throws Exception {
        // The lambda hands back the adapter's items, so the shared helper can wait for two rows
        // without knowing which screen class it opened.
        joinTwoFiles(false, AEAudioConcatActivity.class, a -> ((AEAudioConcatActivity) a).adapter.items);
    }

    @Test
    public void oldConcatScreenJoinsTwoPickedFilesAndChargesScore() throws Exception {
        joinTwoFiles(true, AEConcatActivity.class, a -> ((AEConcatActivity) a).adapter.items);
    }

    @Test
    public void aUserWithoutVipIsRefusedAFourthFileInTheLibrary() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        // Tones are written into the kit storage directory so the library lists them.
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        List<File> tones = new ArrayList<>();
        for (int i = 1; i <= 4; i++) tones.add(TestSupport.tone(kit, "tone" + i + ".mp3", 1));

        FileLibraryTest.tapGridItem(main, 5);
        AEAudioConcatActivity concat = TestSupport.open(TestSupport.nextStarted());
        AdFileLibraryActivity library = FileLibraryTest.openLibrary(concat);
        // All four rows are tapped; the fourth must be refused.
        for (File f : tones) FileLibraryTest.tapRow(library, f);

        // Only three stay in the selected list.
        assertEquals(3, library.selectedAdapter.items.size());
        // The expected toast is the resource formatted with the limit 3; the toast's view must
        // show exactly that text.
        String told = library.getString(R.string.lib_common_nzdxzjztp, 3);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), told)));
    }

    /** The second picked file moved up with its row's button is joined first. */
    @Test
    public void aRowMovedUpIsJoinedFirst() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        FadeTest.loginAndSignIn(main, app, backend);
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        // 440 Hz and 1760 Hz differ fourfold, so zero-crossing counts tell the two halves of the
        // export apart.
        File low = sine(kit, "low.mp3", 440);
        File high = sine(kit, "high.mp3", 1760);

        FileLibraryTest.tapGridItem(main, 5);
        AEAudioConcatActivity concat = TestSupport.open(TestSupport.nextStarted());
        FileLibraryTest.pickInLibrary(concat, low, high);
        assertTrue("listed", TestSupport.waitFor(() -> concat.adapter.items.size() == 2));
        // Measuring and laying out the list at 1080x1920 makes the ListView create its row views,
        // which getChildAt needs.
        concat.listView.measure(0, 0);
        concat.listView.layout(0, 0, 1080, 1920);
        // Row 1 is the high tone; its up control should move it to the top.
        concat.listView.getChildAt(1).findViewById(R.id.ll_up).performClick();
        // After the move, item 0's title is the high tone's path.
        assertTrue("moved", TestSupport.waitFor(() -> high.getPath().equals(((RankedItem) concat.adapter.items.get(0)).title)));

        concat.findViewById(R.id.btn_next).performClick();
        assertTrue("joined", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 5) != null));
        String out = FadeTest.lastRecord(app, 5);
        // A sine of f Hz crosses zero about 2f times a second, so half a second gives about f:
        // 1760 at the start and, at 1.25 s (inside the second 1 s file), 440, each within 60.
        assertEquals(1760, crossingsInHalfSecond(out, 0), 60);
        assertEquals(440, crossingsInHalfSecond(out, 1.25), 60);
    }

    @Test
    public void aRowDeletedThroughItsQuestionLeavesTheList() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        File one = TestSupport.tone(kit, "one.mp3", 1);
        File two = TestSupport.tone(kit, "two.mp3", 1);

        FileLibraryTest.tapGridItem(main, 5);
        AEAudioConcatActivity concat = TestSupport.open(TestSupport.nextStarted());
        FileLibraryTest.pickInLibrary(concat, one, two);
        assertTrue("listed", TestSupport.waitFor(() -> concat.adapter.items.size() == 2));
        concat.listView.measure(0, 0);
        concat.listView.layout(0, 0, 1080, 1920);
        // Row 0 is the first file; deleting it asks a question, confirmed with the positive
        // button.
        concat.listView.getChildAt(0).findViewById(R.id.itv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue("removed", TestSupport.waitFor(() -> concat.adapter.items.size() == 1));
        // The surviving row is the second file.
        assertEquals(two.getPath(), ((RankedItem) concat.adapter.items.get(0)).title);
    }

    /** A 1 s stereo sine of the given pitch. */
    private static File sine(File dir, String name, int hz) throws Exception {
        File f = new File(dir, name);
        // duration=1 gives one second, and -ac 2 makes two channels.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=1", "-ac", "2", f.getPath());
        return f;
    }

    /** Zero crossings of the first channel in half a second from start: about the tone's pitch in Hz. */
    private static int crossingsInHalfSecond(String path, double start) throws Exception {
        // -ss seeks to start and -t keeps 0.5 s; astats logs per-channel statistics, the null
        // muxer discards the audio, and find() takes the first match, which belongs to the first
        // channel.
        String log = run("ffmpeg", "-hide_banner", "-ss", String.valueOf(start), "-t", "0.5", "-i", path, "-af", "astats", "-f", "null", "-");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("Zero crossings: (\\d+)").matcher(log);
        // The full log is the failure message when no count is found.
        assertTrue(log, m.find());
        return Integer.parseInt(m.group(1));
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout because ffmpeg logs there, so the returned text holds the
        // astats output.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read fully before waiting so a full pipe cannot stall the process.
        String log = new String(p.getInputStream().readAllBytes());
        assertEquals(log, 0, p.waitFor());
        return log;
    }

    /** From the grid's concat item: picks a 1 s and a 2 s tone, joins them, checks the 3 s export. */
    private static void joinTwoFiles(boolean oldFeature, Class<?> screen, Function<Activity, List<?>> rows) throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Login plus sign-in leaves the account at SIGN_IN_SCORE, the base for the charge check.
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // The price comes from the app config, so the check follows whatever concat_score is
        // configured.
        int price = app.config.getInteger("concat_score");
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        File one = TestSupport.tone(kit, "one.mp3", 1);
        File two = TestSupport.tone(kit, "two.mp3", 2);

        // Must be set before the grid tap, which decides the screen.
        if (oldFeature) app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_CONCAT"));
        FileLibraryTest.tapGridItem(main, 5);
        Intent next = TestSupport.nextStarted();
        // Confirms the grid chose the screen this run expects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity concat = TestSupport.open(next);
        FileLibraryTest.pickInLibrary(concat, one, two);
        assertTrue("listed", TestSupport.waitFor(() -> rows.apply(concat).size() == 2));

        concat.findViewById(R.id.btn_next).performClick();
        // The score must drop by exactly one price.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));

        String out = FadeTest.lastRecord(app, 5);
        assertNotNull("history row", out);
        // The 1 s and 2 s tones joined give 3 s, within 0.15 s.
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.15);
    }
}
