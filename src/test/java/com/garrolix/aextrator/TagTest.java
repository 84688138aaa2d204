package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.MainMenuAction;
import unnamed.TagDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit a file's title, artist and cover; the written copy carries them and is recorded. */
@RunWith(RobolectricTestRunner.class)
public class TagTest extends AppTestBase {
    /**
     * A fresh directory per test for the tones and the cover image.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tagsAndCoverLandInTheOutputFile() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        FadeTest.loginAndSignIn(main, app, backend);
        // A 2 s tone to be tagged.
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 2);
        File cover = new File(tmp.getRoot(), "cover.jpg");
        // The lavfi color source writes a single 64x64 red frame, saved as a jpg to serve as the
        // cover.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=red:s=64x64", "-frames:v", "1", cover.getPath());

        // the grid's tags item opens the screen, which asks for files at once
        new MainMenuAction(main, 6).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioTagActivty.class.getName(), next.getComponent().getClassName());
        AEAudioTagActivty tags = TestSupport.open(next);
        // The screen asks for files as soon as it opens, so the picker is answered straight away
        // with the one tone.
        answerPicker(tags, app, tone);
        assertTrue("listed", TestSupport.waitFor(() -> tags.getAudioItems().size() == 1));

        RecyclerView list = tags.findViewById(R.id.rv_audios);
        // Row holders exist only once the list is laid out, so findViewHolderForAdapterPosition
        // can return null until the looper has run.
        assertTrue("row shown", TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click sets tagDialog, and the assertion checks that it is showing.
        TagDialog dialog = tags.tagDialog;
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Morning Tone");
        ((EditText) dialog.findViewById(R.id.et_artist)).setText("Test Artist");
        // The cover click opens a second picker, answered with the jpg.
        dialog.findViewById(R.id.rl_image_cover).performClick();
        answerPicker(tags, app, cover);
        // The wait passes once the dialog's newTitle field equals the cover's path.
        assertTrue("cover chosen", TestSupport.waitFor(() -> cover.getPath().equals(dialog.newTitle)));
        dialog.findViewById(R.id.btn_save).performClick();
        // The save finishes in the background; the wait ends when a type 18 history row exists.
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 18) != null));
        String out = FadeTest.lastRecord(app, 18);
        // With default=nw=1, ffprobe prints bare lines such as TAG:title=Morning Tone and one
        // codec_type line per stream. An attached cover appears as a stream with codec_type=video
        // next to the audio stream.
        String probe = run("ffprobe", "-v", "error", "-show_entries", "format_tags=title,artist:stream=codec_type",
                "-of", "default=nw=1", out);
        assertTrue(probe, probe.contains("TAG:title=Morning Tone"));
        assertTrue(probe, probe.contains("TAG:artist=Test Artist"));
        assertTrue("cover stream: " + probe, probe.contains("codec_type=video"));
    }

    @Test
    public void batchTagsSetTheArtistOfEveryFileAndChargeOnce() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // Two 1 s tones, one per row, both to get the same artist.
        File one = TestSupport.tone(tmp.getRoot(), "one.mp3", 1);
        File two = TestSupport.tone(tmp.getRoot(), "two.mp3", 1);

        new MainMenuAction(main, 6).run();
        AEAudioTagActivty tags = TestSupport.open(TestSupport.nextStarted());
        answerPicker(tags, app, one, two);
        // The wait requires exactly two listed items before the batch edit starts.
        assertTrue("listed", TestSupport.waitFor(() -> tags.getAudioItems().size() == 2));

        // batch edit: the artist for all files, confirmed in the alert that follows
        tags.findViewById(R.id.btn_add).performClick();
        assertTrue(tags.tagDialog.isShowing());
        ((EditText) tags.tagDialog.findViewById(R.id.et_artist)).setText("Batch Band");
        // Save only asks first; the wait is for the newest dialog to be a showing AlertDialog,
        // whose positive button confirms the batch.
        tags.tagDialog.findViewById(R.id.btn_save).performClick();
        assertTrue("asked", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The score must drop by exactly 1 for both files together, not 1 per file.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 1));

        // Every type 18 row is probed, and the count below requires exactly two rows, one per
        // file.
        Cursor c = app.database.rawQuery("select target_file from t_record where type = ?", 18);
        int count = 0;
        while (c.moveToNext()) {
            count++;
            String probe = run("ffprobe", "-v", "error", "-show_entries", "format_tags=artist", "-of", "default=nw=1", c.getString(0));
            assertTrue(probe, probe.contains("TAG:artist=Batch Band"));
        }
        c.close();
        assertEquals(2, count);
    }

    /** Answers the file picker the screen opened with the given files. */
    static void answerPicker(Activity screen, AEApp app, File... files) throws Exception {
        // Waits up to 30 s for the newest request with a request code of 0 or more, passing over
        // plain starts.
        TestSupport.startedForResult(screen);
        // Takes the pending request out of the shadow's list, and the assertion below fails if the
        // picker never opened.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("picker opened", pick);
        // The same cache file name is used on every call, so a later pick overwrites the list from
        // the previous one.
        File listed = new File(app.getCacheDir(), "picked.json");
        // Two files give a JSON array such as ["/…/one.mp3","/…/two.mp3"].
        Files.write(listed.toPath(), JSON.toJSONString(Arrays.stream(files).map(File::getPath).toArray()).getBytes(StandardCharsets.UTF_8));
        // The result carries the path of the list file under KEY_SELECTED_FILES, answering the
        // recorded picker intent.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_FILES", listed.getPath()));
    }

    /**
     * Merges stderr into stdout and reads it to the end before waitFor, so the returned text holds
     * probe entries and any error message; the exit code is not returned.
     */
    static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return text;
    }

    @Test
    public void aThirdFileIsRefusedWithoutVip() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        new MainMenuAction(main, 6).run();
        AEAudioTagActivty tags = TestSupport.open(TestSupport.nextStarted());
        answerPicker(tags, app, TestSupport.tone(tmp.getRoot(), "one.mp3", 1), TestSupport.tone(tmp.getRoot(), "two.mp3", 1));
        assertTrue("listed", TestSupport.waitFor(() -> tags.getAudioItems().size() == 2));
        // With two files already listed, the add menu item is the step that must be refused.
        shadowOf(tags).clickMenuItem(R.id.action_add);

        // The expected text is fvipzdzcbgyphy formatted with 2 and the wxz string.
        String refused = tags.getString(R.string.fvipzdzcbgyphy, 2, tags.getString(R.string.wxz));
        // ExtractTest.shows is given the toast's view to look for the refusal text.
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), refused)));
        // The refusal writes no type 18 row and leaves the sign-in score as it was.
        assertNull(FadeTest.lastRecord(app, 18));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
