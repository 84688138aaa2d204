/*
 * Shows the file library as the chooser for main-grid tools and, in manage mode, as a screen for
 * searching, deleting and importing files. Files are seeded in the kit storage folder before the
 * screens open, because openLibrary and openManagedLibrary wait for a non-empty listing.
 * pickInLibrary chains openLibrary and tapRow, presses done, then hands the library's result back
 * to the caller with receiveResult. The test does that hand-off itself, so the caller's next
 * started intent can be checked afterwards. tapGridItem and openManagedLibrary reach the library
 * the way a user does, through the main grid or the account centre menu.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AudioKitStorage;
import unnamed.FileItem;
import unnamed.MenuItemData;

/** A grid tool opens the file library; the file tapped there opens the tool. */
@RunWith(RobolectricTestRunner.class)
public class FileLibraryTest extends AppTestBase {

    @Test
    public void aFileTappedInTheLibraryOpensTheGridTool() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        // The storage helper returns a path string, wrapped here as a File.
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        TestSupport.tone(kit, "first.mp3", 1);
        // Two files are listed, so the test shows the tool receives the tapped one, not simply the
        // first.
        File wanted = TestSupport.tone(kit, "second.mp3", 2);

        tapGridItem(main, 12); // split
        pickInLibrary(main, wanted);

        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioSegmentationActivity.class.getName(), next.getComponent().getClassName());
        // The tool gets the picked file's absolute path in the KSFP extra.
        assertEquals(wanted.getAbsolutePath(), next.getStringExtra("KSFP"));
    }

    /** Manage mode from the account centre: the search narrows the list, delete removes the file. */
    @Test
    public void theManagedLibrarySearchesAndDeletes() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        File keep = TestSupport.tone(kit, "keep.mp3", 1);
        File drop = TestSupport.tone(kit, "drop.mp3", 1);

        AdFileLibraryActivity library = openManagedLibrary(main);
        // The view-type button switches the shared items view from the grid adapter to the list
        // adapter.
        library.viewTypeButton.performClick();
        assertTrue(library.itemsView.getAdapter() == library.listAdapter);
        // Passing false types the query without submitting it; "dro" matches only drop.mp3. The
        // filtered items are read from the grid adapter even though the list adapter is the one
        // shown.
        library.searchView.setQuery("dro", false);
        assertEquals(1, library.gridAdapter.items.size());
        // Select all picks only what the search left visible, which is why one selected item is
        // expected.
        library.selectAllButton.performClick();
        assertTrue("selected", TestSupport.waitFor(() -> library.selectedAdapter.items.size() == 1));

        shadowOf(library).clickMenuItem(R.id.menu_delete);
        // Delete first shows a confirmation dialog; the file goes only after its positive button
        // is pressed.
        assertTrue("asked", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("deleted", TestSupport.waitFor(() -> !drop.exists()));
        // The kept file survives, so the delete touched only the selected file.
        assertTrue(keep.exists());
    }

    /** A file the system picker hands back is copied into the library and listed. */
    @Test
    public void aFileFromTheSystemPickerIsImported() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        // A file already in the library makes the listing non-empty, which openManagedLibrary
        // waits for.
        TestSupport.tone(kit, "present.mp3", 1);
        // The imported file starts in a temp folder outside the library, so its later presence in
        // the kit folder can only come from the copy.
        File outside = TestSupport.tone(Files.createTempDirectory("picker").toFile(), "brought.mp3", 1);

        AdFileLibraryActivity library = openManagedLibrary(main);
        library.importButton.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The import menu entry is found by its string resource text rather than by a fixed
        // position; -1 means it is absent.
        int row = -1;
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            if (library.getString(R.string.lib_common_cxtxcdr).equals(menu.getListView().getItemAtPosition(i))) row = i;
        }
        assertTrue("offered", row >= 0);
        shadowOf(menu.getListView()).performItemClick(row);
        ShadowActivity.IntentForResult picker = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The system picker's answer is simulated as a file Uri for the outside tone.
        shadowOf(library).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(outside)));

        File imported = new File(kit, "brought.mp3");
        // The copy keeps the source name in the kit folder and counts as done once its length
        // equals the source's.
        assertTrue("copied", TestSupport.waitFor(() -> imported.length() == outside.length()));
        assertTrue("listed", TestSupport.waitFor(() -> library.gridAdapter.items.stream()
                .anyMatch(o -> ((FileItem) o).file.getName().equals("brought.mp3"))));
    }

    /** Opens the account centre from the main menu and its file library row (manage mode). */
    static AdFileLibraryActivity openManagedLibrary(AEMainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_account);
        AEAccountCenterActivity center = TestSupport.open(TestSupport.nextStarted());
        RecyclerView rows = center.menuRecyclerView;
        // The account centre's menu is laid out by hand at a fixed size so its rows exist as
        // children to search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row showing the file library label is clicked; if none shows it, the
            // next-started check below fails.
            if (ExtractTest.shows(rows.getChildAt(i), center.getString(R.string.lib_common_wjk))) rows.getChildAt(i).performClick();
        }
        Intent next = TestSupport.nextStarted();
        assertEquals(AdFileLibraryActivity.class.getName(), next.getComponent().getClassName());
        // Manage mode is KEY_MODE 2, and a missing extra reads as 0, so an ordinary launch fails
        // here.
        assertEquals(2, next.getIntExtra("KEY_MODE", 0));
        AdFileLibraryActivity library = TestSupport.open(next);
        assertTrue("listed", TestSupport.waitFor(() -> library.gridAdapter.items != null
                && !library.gridAdapter.items.isEmpty()));
        return library;
    }

    /** Taps the main grid's item with the given menu code. */
    static void tapGridItem(AEMainActivity main, int code) {
        GridView grid = main.findViewById(R.id.gv_menus);
        // The grid position is found by scanning the adapter for the menu code; an unknown code
        // clicks nothing.
        for (int i = 0; i < main.menuAdapter.items.size(); i++) {
            if (((MenuItemData) main.menuAdapter.items.get(i)).code == code) grid.performItemClick(null, i, i);
        }
    }

    /**
     * Answers the file library the caller opened as a user does: taps the files' rows, then done;
     * the library's result goes back to the caller.
     */
    static void pickInLibrary(Activity caller, File... files) throws Exception {
        AdFileLibraryActivity library = openLibrary(caller);
        // openLibrary only peeked at the caller's request, so it is taken here and reused when the
        // result is handed back.
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        for (File f : files) tapRow(library, f);
        // Each tapped row must add one entry, so a tap that misses or toggles twice fails here.
        assertEquals(files.length, library.selectedAdapter.items.size());
        shadowOf(library).clickMenuItem(R.id.menu_done);
        assertTrue("library closed", TestSupport.waitFor(library::isFinishing));
        // The library's own result code and intent are handed back to the caller against its
        // original request.
        shadowOf(caller).receiveResult(pick.intent, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
    }

    /** Opens the file library screen the caller asked for and waits for its folder listing. */
    static AdFileLibraryActivity openLibrary(Activity caller) throws Exception {
        TestSupport.startedForResult(caller);
        // Peeking leaves the request queued for pickInLibrary to take.
        ShadowActivity.IntentForResult pick = shadowOf(caller).peekNextStartedActivityForResult();
        assertNotNull("library opened", pick);
        assertEquals(AdFileLibraryActivity.class.getName(), pick.intent.getComponent().getClassName());
        AdFileLibraryActivity library = TestSupport.open(pick.intent);
        assertTrue("listed", TestSupport.waitFor(() -> library.gridAdapter.items != null
                && !library.gridAdapter.items.isEmpty()));
        return library;
    }

    /** Taps the library row of the file. */
    static void tapRow(AdFileLibraryActivity library, File f) throws Exception {
        int row = -1;
        // The row index is found by absolute path, and the last match wins.
        for (int i = 0; i < library.gridAdapter.items.size(); i++) {
            if (((FileItem) library.gridAdapter.items.get(i)).file.getAbsolutePath().equals(f.getAbsolutePath())) row = i;
        }
        assertTrue(f + " listed", row >= 0);
        // Scrolling to the row lets the items view bind it, so its view holder can be looked up; a
        // missing holder fails the assertion below.
        library.itemsView.scrollToPosition(row);
        TestSupport.waitFor(() -> true);
        RecyclerView.ViewHolder holder = library.itemsView.findViewHolderForAdapterPosition(row);
        assertNotNull("row shown", holder);
        holder.itemView.performClick();
    }
}
