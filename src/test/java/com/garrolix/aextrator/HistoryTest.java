/*
 * Exercises the History screen over records written straight into the app database's t_record
 * table: its rows, per-row menu, clear action and play button. setUp waits for app initialization,
 * writes two one-second tones into the kit storage directory, stores them, and opens History
 * through the main menu and account centre, leaving it in the history field. Listing and file work
 * finish asynchronously, so tests poll with TestSupport.waitFor. rowFor reads the adapter's items,
 * rowView reads laid-out list children, and storedPaths queries the table directly, so database
 * checks do not depend on the screen.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;
import com.garrolix.libs.android.txtreader.ui.XgmTxtViewerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AudioClip;
import unnamed.AudioKitStorage;
import unnamed.NativeMediaExecutor;
import unnamed.RankedItem;
import unnamed.RecordDao;

/** The history lists what finished jobs stored; a record is renamed and another deleted with its file. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestBase {

    /**
     * Set fresh by setUp for each test method, since JUnit creates a new instance per test.
     */
    private AEApp app;
    private File dir;
    /**
     * The two stored tones; tests check on disk whether each was renamed, kept or deleted after a
     * menu action.
     */
    private File first;
    private File second;
    private AERecordActivity history;

    /** Two finished jobs stored the way the tools store them; the history opened from the main screen. */
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        app = (AEApp) TestSupport.app();
        // Records are written only after the app reports initialized, and the assertion fails the
        // setup if that never happens.
        assertTrue(TestSupport.waitFor(() -> app.initialized));

        dir = new File(AudioKitStorage.getKitStorageDir(app));
        first = TestSupport.tone(dir, "first.mp3", 1);
        second = TestSupport.tone(dir, "second.mp3", 1);
        // Both records exist before History opens, so its first load can list them.
        store(app, first, second);

        // main screen → account center → History
        shadowOf(main).clickMenuItem(R.id.action_account);
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAccountCenterActivity.class.getName(), next.getComponent().getClassName());
        AEAccountCenterActivity center = TestSupport.open(next);
        TestSupport.clickRowWithText(center.menuRecyclerView, center.getString(R.string.zhjl));
        next = TestSupport.nextStarted();
        assertEquals(AERecordActivity.class.getName(), next.getComponent().getClassName());
        history = TestSupport.open(next);
    }

    @Test
    public void historyListsRenamesAndDeletesRecords() throws Exception {
        // The adapter fills asynchronously, so both items are polled for rather than read once.
        assertTrue("both rows listed", TestSupport.waitFor(() -> rowFor(history, "first.mp3") != null
                && rowFor(history, "second.mp3") != null));
        // The row view is checked as well: an item in the adapter does not mean the ListView has
        // created a child for it.
        assertNotNull(rowView(history, "first.mp3"));

        // rename "first" through the row's menu
        menu(history, "first.mp3", history.getString(R.string.gm));
        Dialog input = ShadowDialog.getLatestDialog();
        // The dialog's text field is found by a depth-first search of its decor view.
        EditText name = findEditText(input.getWindow().getDecorView());
        // The field is prefilled with the name minus its extension, "first" from first.mp3, and
        // saving "renamed" must produce renamed.mp3 in the same directory.
        assertEquals("first", name.getText().toString());
        name.setText("renamed");
        ((AlertDialog) input).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File renamed = new File(dir, "renamed.mp3");
        // Requires both the new file to exist and the old one to be gone, so a copy that leaves
        // first.mp3 behind fails.
        assertTrue("file renamed", TestSupport.waitFor(() -> renamed.exists() && !first.exists()));
        assertTrue("row renamed", TestSupport.waitFor(() -> storedPaths(app).contains(renamed.getAbsolutePath())));
        // The old path must leave the table, not merely be joined by the new one.
        assertFalse(storedPaths(app).contains(first.getAbsolutePath()));
        assertTrue(TestSupport.waitFor(() -> rowView(history, "renamed.mp3") != null));

        // delete "second": the first choice removes the record and the file
        menu(history, "second.mp3", history.getString(R.string.sc));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pins entry 0 of delete_items as the first list item, so the click below makes that
        // choice.
        assertEquals(history.getResources().getStringArray(R.array.delete_items)[0],
                choice.getListView().getAdapter().getItem(0));
        // performItemClick with a null view still passes position 0 to the dialog's item listener.
        choice.getListView().performItemClick(null, 0, 0);
        assertTrue("row gone", TestSupport.waitFor(() -> rowFor(history, "second.mp3") == null));
        assertFalse(storedPaths(app).contains(second.getAbsolutePath()));
        assertFalse("file deleted", second.exists());
        // Exactly one path remains in the table, the renamed record.
        assertEquals(1, storedPaths(app).size());
        assertTrue(renamed.exists());
    }

    @Test
    public void clearingOnlyTheRecordsKeepsTheFiles() throws Exception {
        assertTrue(TestSupport.waitFor(() -> rowFor(history, "first.mp3") != null));
        // The screen's own clear action offers the same delete_items list, answered here with
        // entry 1.
        shadowOf(history).clickMenuItem(R.id.action_clear);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(history.getResources().getStringArray(R.array.delete_items)[1],
                choice.getListView().getAdapter().getItem(1));
        choice.getListView().performItemClick(null, 1, 1);
        assertTrue("list emptied", TestSupport.waitFor(() -> rowFor(history, "first.mp3") == null
                && rowFor(history, "second.mp3") == null));
        // Entry 1 empties the table while both files stay on disk.
        assertTrue(storedPaths(app).isEmpty());
        assertTrue(first.exists());
        assertTrue(second.exists());
    }

    @Test
    public void openWithTakesTheRecordIntoThatTool() throws Exception {
        assertTrue(TestSupport.waitFor(() -> rowFor(history, "first.mp3") != null));
        menu(history, "first.mp3", history.getString(R.string.yphx));
        Intent next = TestSupport.nextStarted();
        assertEquals(AEReverbActivity.class.getName(), next.getComponent().getClassName());
        // The record's absolute path is passed under the KSFP extra, the same key the insertion
        // launch in InsertionTest carries.
        assertEquals(first.getAbsolutePath(), next.getStringExtra("KSFP"));
    }

    /** "Save to phone" asks where to save and copies the record's file there. */
    @Test
    public void savingARecordToThePhoneCopiesItsFile() throws Exception {
        assertTrue(TestSupport.waitFor(() -> rowView(history, "first.mp3") != null));
        menu(history, "first.mp3", history.getString(R.string.bcdsj));
        // the request comes from a worker; until then the newest start is the History screen's own
        assertTrue("picker", TestSupport.waitFor(() -> shadowOf(history).peekNextStartedActivityForResult() != null
                && Intent.ACTION_CREATE_DOCUMENT.equals(shadowOf(history).peekNextStartedActivityForResult().intent.getAction())));
        // Consumes the create-document request so its result can be delivered against that exact
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(history).getNextStartedActivityForResult();
        File saved = new File(app.getCacheDir(), "saved.mp3");
        // Answers with a file Uri in the cache directory; the copy is judged by length alone,
        // which must equal the source's.
        shadowOf(history).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
        assertTrue("saved", TestSupport.waitFor(() -> saved.length() == first.length()));
    }

    /** A record's row shows the day it was made; its play button opens the audio player. */
    @Test
    public void rowShowsItsDateAndPlayOpensTheAudioPlayer() throws Exception {
        assertTrue(TestSupport.waitFor(() -> rowView(history, "first.mp3") != null));
        View row = rowView(history, "first.mp3");
        // The expected day is today in yyyy-MM-dd for the default locale; the shown text only has
        // to start with it, so more may follow.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String shown = ((TextView) row.findViewById(R.id.tv_date)).getText().toString();
        assertTrue(shown, shown.startsWith(today));

        row.findViewById(R.id.btn_play).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(AdMediaPlayerActivity.class.getName(), next.getComponent().getClassName());
        // PLAY_URIS is a String array; element 0 must be the record's file Uri string.
        assertEquals(Uri.fromFile(first).toString(), next.getStringArrayExtra("PLAY_URIS")[0]);
    }

    /** Play decodes a SILK record for the audio player and opens a lyrics record in the text viewer. */
    @Test
    public void playDecodesSilkAndShowsLyricsAsText() throws Exception {
        // SlkTest.silk converts a 2 s tone into voice.slk, so the record points at a SILK file
        // whose decoded copy should last about 2 s.
        File voice = SlkTest.silk(TestSupport.tone(dir, "voice.mp3", 2), "voice.slk");
        File lyrics = new File(dir, "song.lrc");
        Files.write(lyrics.toPath(), "[00:01.00]line 1\n".getBytes(StandardCharsets.UTF_8));
        store(app, voice, lyrics);
        // A new History instance is opened directly, since the screen from setUp loaded before
        // these two records were stored.
        AERecordActivity shown = TestSupport.open(new Intent(app, AERecordActivity.class));
        assertTrue(TestSupport.waitFor(() -> rowView(shown, "voice.slk") != null && rowView(shown, "song.lrc") != null));

        rowView(shown, "voice.slk").findViewById(R.id.btn_play).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(AdMediaPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player gets a file other than the .slk: its path is parsed from the first PLAY_URIS
        // entry and probed, and a 2 s duration within 0.3 s shows it was decoded from the voice
        // record.
        File played = new File(Uri.parse(next.getStringArrayExtra("PLAY_URIS")[0]).getPath());
        assertNotEquals(voice, played);
        assertEquals(2.0, NativeMediaExecutor.parseResult(played.getPath()).duration, 0.3);

        rowView(shown, "song.lrc").findViewById(R.id.btn_play).performClick();
        next = TestSupport.nextStarted();
        assertEquals(XgmTxtViewerActivity.class.getName(), next.getComponent().getClassName());
        // The text viewer receives a plain absolute path under FILE_PATH, not a Uri.
        assertEquals(lyrics.getAbsolutePath(), next.getStringExtra("FILE_PATH"));
    }

    /**
     * A record whose document is gone is listed as deleted; a name without an extension is offered whole
     * for renaming, and a path holding + and % is shown as it is.
     */
    @Test
    public void oddRecordsAreListedAndTheirMenusWork() throws Exception {
        // A name with no extension that holds % and +, characters that Uri encoding and decoding
        // can change.
        File bare = new File(dir, "50%+x");
        // renameTo's result is asserted, so a failed rename cannot leave the test working on a
        // missing file.
        assertTrue(TestSupport.tone(dir, "bare.mp3", 1).renameTo(bare));
        store(app, bare);
        // Written with raw SQL because a content Uri is not a File; type 10 and the current time
        // match what store writes.
        app.database.execSQL("insert into t_record(target_file,type,created) values (?,?,?)",
                new Object[]{"content://nowhere/gone.mp3", 10, System.currentTimeMillis()});
        AERecordActivity shown = TestSupport.open(new Intent(app, AERecordActivity.class));
        // A record whose target cannot be found is expected to show this bracketed string instead
        // of a file name.
        String deleted = "[" + app.getString(R.string.ysc) + "]";
        assertTrue(TestSupport.waitFor(() -> rowView(shown, "50%+x") != null && rowView(shown, deleted) != null));

        menu(shown, "50%+x", shown.getString(R.string.gm));
        Dialog input = ShadowDialog.getLatestDialog();
        // With no extension, the whole name 50%+x is offered for editing.
        assertEquals("50%+x", findEditText(input.getWindow().getDecorView()).getText().toString());
        // Dismissed without saving, so the next menu acts on the unchanged row.
        input.dismiss();

        menu(shown, "50%+x", shown.getString(R.string.bclj));
        AlertDialog path = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = path.findViewById(android.R.id.message);
        // The path dialog's message must end with the raw name, proving neither % nor + was
        // escaped or decoded.
        assertTrue(message.getText().toString(), message.getText().toString().endsWith("/50%+x"));
    }

    /** Stores each file as a finished job's record. */
    private static void store(AEApp app, File... files) {
        // Each file becomes a type-10 record stamped with the current time; whether the file
        // exists is not checked here.
        for (File out : files) {
            AudioClip record = new AudioClip();
            record.type = 10;
            record.file = out;
            record.time = System.currentTimeMillis();
            RecordDao.insert(app.database, record);
        }
    }

    /** Opens the row's "more" menu and picks the entry with this label. */
    private static void menu(AERecordActivity history, String file, String label) throws InterruptedException {
        View row = rowView(history, file);
        assertNotNull(file + " shown", row);
        // The more button opens an AlertDialog list, whose entries are compared with the label
        // text in order.
        row.findViewById(R.id.btn_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                // Waits for some dialog other than the menu so callers read the next dialog; the
                // wait is not asserted, so an entry that starts a screen instead still returns.
                TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != menu);
                return;
            }
        }
        // Reached only when no entry's text equals the label.
        throw new AssertionError("no menu entry " + label);
    }

    /** The history's list item for the file, null when it is not listed. */
    private static RankedItem rowFor(AERecordActivity history, String file) {
        // Searches the adapter's items rather than views, so an item is found even before its row
        // is laid out; items with no file are skipped.
        for (Object o : history.adapter.items) {
            RankedItem item = (RankedItem) o;
            if (item.file != null && item.file.getName().equals(file)) return item;
        }
        return null;
    }

    /** The row view showing the file name. */
    static View rowView(AERecordActivity history, String file) {
        ListView list = history.taskListView;
        // Laying the list out at 1080x4000 makes it create child views, and only those children
        // are searched, so a row below that height is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Matched exactly on the tv_name text, so the shown name must equal the file name
            // including any extension.
            if (name != null && file.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static List<String> storedPaths(AEApp app) {
        List<String> paths = new ArrayList<>();
        // Reads every target_file in t_record, whatever its type.
        Cursor c = app.database.rawQuery("select target_file from t_record", null);
        while (c.moveToNext()) paths.add(c.getString(0));
        c.close();
        return paths;
    }

    /**
     * Depth-first search returning the first EditText in the tree, or null when there is none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
