/*
 * Drives the file explorer and the extension picker as a user would. Each test grants all-files
 * access, places matching and non-matching files on disk, and opens a screen with a KEY_EXTENTIONS
 * filter. It then taps a row and presses finish. picked() waits for the screen to finish and reads
 * the JSON file that its result names. clickRow lays the explorer's list out by hand, so rows
 * exist to search, before clicking one by its shown name.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.PickSpecifyExtFileActivity;
import com.garrolix.libs.android.plugins.activity.AdFileExplorerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The file explorer and the extension picker show only the asked types and return the picked paths. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest extends AppTestBase {

    @Test
    public void explorerBrowsesToAFolderAndReturnsThePickedFile() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        allFilesAccess();
        File root = Environment.getExternalStorageDirectory();
        File song = TestSupport.tone(new File(root, "Music"), "song.mp3", 1);
        // notes.txt sits beside the song so the listing check can show that files outside the
        // filter are hidden.
        Files.write(new File(root, "Music/notes.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));

        // The filter is given as ".MP3" while the file is "song.mp3", so the expected listing
        // relies on matching that ignores case and the leading dot.
        AdFileExplorerActivity explorer = TestSupport.open(new Intent(main, AdFileExplorerActivity.class)
                .putExtra("KEY_EXTENTIONS", new String[]{".MP3"}));
        // The explorer's first listing names the storage root by its full path, so that is the row
        // to tap before "Music".
        clickRow(explorer, root.getAbsolutePath());
        clickRow(explorer, "Music");
        assertTrue(TestSupport.waitFor(() -> explorer.visibleItems.size() == 2)); // "..", song.mp3; no notes.txt
        clickRow(explorer, "song.mp3");
        // A single tap on a file row marks exactly that one file as selected.
        assertEquals(1, explorer.selectedItems.size());
        shadowOf(explorer).clickMenuItem(R.id.menu_finish);

        assertEquals(Collections.singletonList(song.getAbsolutePath()), picked(explorer));
    }

    @Test
    public void extensionPickerFindsFilesByDeepSearch() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        allFilesAccess();
        // The lyric lies two folders below the search root and a non-matching mp3 lies at the top,
        // so exactly one hit shows that the search goes deep and filters by extension.
        File dir = new File(main.getCacheDir(), "books");
        File lyric = new File(dir, "a/b/song.lrc");
        lyric.getParentFile().mkdirs();
        Files.write(lyric.toPath(), "[00:01.00]la".getBytes(StandardCharsets.UTF_8));
        TestSupport.tone(dir, "song.mp3", 1);

        PickSpecifyExtFileActivity picker = TestSupport.open(new Intent(main, PickSpecifyExtFileActivity.class)
                .putExtra("KEY_EXTENTIONS", new String[]{"lrc"})
                .putExtra("DEEP_SEARCH_ROOT_PATH", dir.getAbsolutePath()));
        picker.onRefresh(); // the user pulls the list down: deep search
        assertTrue("found", TestSupport.waitFor(() -> picker.fileAdapter.getCount() == 1));
        // The row view is built straight from the adapter, so the click does not depend on the
        // list having been laid out.
        View row = picker.fileAdapter.getView(0, null, picker.fileListView);
        picker.fileListView.performItemClick(row, 0, 0);
        shadowOf(picker).clickMenuItem(R.id.menu_finish);

        assertEquals(Collections.singletonList(lyric.getAbsolutePath()), picked(picker));
    }

    /** The user allows all-files access in the system settings. */
    private static void allFilesAccess() {
        shadowOf(TestSupport.app()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // the platform asks it of the first external volume, which the host does not list by itself
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage0");
    }

    /** The paths a picker returned: KEY_SELECTED_FILES names a JSON file listing them. */
    private static List<String> picked(Activity picker) throws Exception {
        // The result is read only after the screen starts finishing, since the code and intent are
        // set on the way out.
        assertTrue(TestSupport.waitFor(picker::isFinishing));
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String list = shadow.getResultIntent().getStringExtra("KEY_SELECTED_FILES");
        // The extra holds a file path, not the list; the file's UTF-8 content is a JSON array of
        // path strings.
        return JSON.parseArray(new String(Files.readAllBytes(new File(list).toPath()), StandardCharsets.UTF_8), String.class);
    }

    private static void clickRow(AdFileExplorerActivity explorer, String name) throws InterruptedException {
        RecyclerView list = explorer.filesRecyclerView;
        // A one-element array lets the lambda hand the found view back, since it cannot assign a
        // local variable.
        View[] row = new View[1];
        assertTrue("row " + name, TestSupport.waitFor(() -> {
            // The list is measured and laid out on every poll at a fixed 1080x4000 size, so its
            // children reflect the latest adapter data before the names are compared.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
                // The match is on the exact text of the name view; a row without that view is
                // skipped.
                if (text != null && name.equals(text.getText().toString())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        // This is reached only after the wait found a row, since a failed wait stops the test at
        // the assertion.
        row[0].performClick();
    }
}
