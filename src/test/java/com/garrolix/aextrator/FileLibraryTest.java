package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AudioKitStorage;
import unnamed.FileItem;
import unnamed.MenuItemData;

/** J50: a grid tool opens the file library; the file tapped there opens the tool. */
@RunWith(RobolectricTestRunner.class)
public class FileLibraryTest {

    @Test
    public void aFileTappedInTheLibraryOpensTheGridTool() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        TestSupport.tone(kit, "first.mp3", 1);
        File wanted = TestSupport.tone(kit, "second.mp3", 2);

        tapGridItem(main, 12); // split
        pickInLibrary(main, wanted);

        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioSegmentationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wanted.getAbsolutePath(), next.getStringExtra("KSFP"));
    }

    /** Taps the main grid's item with the given menu code. */
    static void tapGridItem(AEMainActivity main, int code) {
        GridView grid = main.findViewById(R.id.gv_menus);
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
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        for (File f : files) tapRow(library, f);
        assertEquals(files.length, library.selectedAdapter.items.size());
        shadowOf(library).clickMenuItem(R.id.menu_done);
        assertTrue("library closed", TestSupport.waitFor(library::isFinishing));
        shadowOf(caller).receiveResult(pick.intent, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
    }

    /** Opens the file library screen the caller asked for and waits for its folder listing. */
    static AdFileLibraryActivity openLibrary(Activity caller) throws Exception {
        TestSupport.waitFor(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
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
        for (int i = 0; i < library.gridAdapter.items.size(); i++) {
            if (((FileItem) library.gridAdapter.items.get(i)).file.getAbsolutePath().equals(f.getAbsolutePath())) row = i;
        }
        assertTrue(f + " listed", row >= 0);
        library.itemsView.scrollToPosition(row);
        TestSupport.waitFor(() -> true);
        RecyclerView.ViewHolder holder = library.itemsView.findViewHolderForAdapterPosition(row);
        assertNotNull("row shown", holder);
        holder.itemView.performClick();
    }
}
