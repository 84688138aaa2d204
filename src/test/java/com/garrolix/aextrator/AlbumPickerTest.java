/*
 * Checks the album picker's deep search. It makes two tone files under a cache folder, opens the
 * picker limited to m4a with that folder as the search root, and walks the dialogs a user would
 * see. Only the m4a file, one folder down, may be found. Picking it and finishing must return
 * RESULT_OK with the path of a JSON file that lists the picked path.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdAlbumPickerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The album picker finds files by a deep search the user agrees to and returns the picked one. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest extends AppTestBase {

    @Test
    public void deepSearchFindsAndReturnsThePickedFile() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        // Granted before the picker opens, so no permission prompt stands between the test and the
        // search.
        shadowOf(TestSupport.app()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("storage0"); // the platform asks all-files access of it
        File dir = new File(main.getCacheDir(), "voice");
        File song = TestSupport.tone(new File(dir, "2024"), "memo.m4a", 1);
        // other.mp3 sits in the root but fails the m4a filter, so exactly one result is expected.
        TestSupport.tone(dir, "other.mp3", 1);

        AdAlbumPickerActivity picker = TestSupport.open(new Intent(main, AdAlbumPickerActivity.class)
                .putExtra("KEY_EXTENTIONS", new String[]{"m4a"})
                .putExtra("DEEP_SEARCH_ROOT_PATH", dir.getAbsolutePath()));
        picker.onRefresh(); // pulled down: the other sources are offered
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        sources.getListView().performItemClick(null, 0, 0); // deep search
        // Choosing a source replaces the list dialog with a confirmation, so the test waits until
        // the latest dialog changes before pressing its positive button.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != sources));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // agree
        // The grid fills from background work, so the adapter is polled; items is checked for null
        // because it is unset before any result arrives.
        assertTrue("found", TestSupport.waitFor(() -> picker.gridAdapter.items != null && picker.gridAdapter.items.size() == 1));

        RecyclerView grid = picker.itemsRecyclerView;
        // Robolectric lays nothing out on its own; measuring and laying out the grid at 1080 by
        // 1920 makes it create the child that is clicked next.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        // Tapping the grid cell adds the file to the selection adapter.
        assertEquals(1, picker.selectedAdapter.items.size());
        shadowOf(picker).clickMenuItem(R.id.menu_finish);

        assertTrue(TestSupport.waitFor(picker::isFinishing));
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result does not carry the paths themselves but the path of a file whose UTF-8 JSON
        // array holds them.
        File list = new File(shadow.getResultIntent().getStringExtra("KEY_SELECTED_FILES"));
        assertEquals(Collections.singletonList(song.getAbsolutePath()),
                JSON.parseArray(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8), String.class));
    }
}
