/*
 * Drives the background-music screen through the online material library from start to finish. A
 * tone is written under a numbered folder of the backend's data directory, and the
 * background-music screen asks for online materials. The library is opened from the intent that
 * request recorded, one row is checked and confirmed, and the library's result is passed back to
 * the background-music screen. The steps must run in this order, because each screen is opened
 * from the intent the one before it recorded.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.ListView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;
import unnamed.FileActivityBase;

/** The online material library lists the backend's music, downloads the picked piece and hands it to the background-music screen. */
@RunWith(RobolectricTestRunner.class)
public class MaterialLibraryTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aDownloadedMaterialBecomesTheBackgroundMusic() throws Exception {
        BackendServer backend = TestSupport.backend();
        // a name with a space must reach the app as a valid (escaped) URL
        TestSupport.tone(new File(backend.dataDir, "material/3/Calm"), "surf loop.mp3", 2);
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();

        MixTest.tapMenu(main, 35);
        AEAudioBGMActivity bgm = TestSupport.open(TestSupport.nextStarted());
        // The first argument is 3, the same number as the material/3 folder the tone was written
        // under; the second argument is passed as it is.
        bgm.pickOnlineMaterialFiles(3, 1);
        // Under Robolectric the library is not launched by the request, so the intent and request
        // code are read back from the shadow and checked before the library is opened by hand.
        ShadowActivity.IntentForResult asked = shadowOf(bgm).getNextStartedActivityForResult();
        assertEquals(AdMediaMaterialLibrayActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(FileActivityBase.REQUEST_CODE_PICK_ONLINE_MATERIALS_FILES, asked.requestCode);
        AdMediaMaterialLibrayActivity library = TestSupport.open(asked.intent);

        ListView list = library.findViewById(R.id.lv_materials);
        // the rows the list shows: the answer fills the field off the UI thread, a posted update hands the list its rows
        assertTrue("listed", TestSupport.waitFor(() -> !library.materials.isEmpty() && library.adapter.items != library.materials));
        assertEquals("surf loop.mp3", library.materials.get(0).title);
        // Without measure and layout the ListView creates no child views and getChildAt(0) returns
        // null; a 1000 by 2000 box is enough to lay out the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ((CompoundButton) list.getChildAt(0).findViewById(R.id.cb_selected)).setChecked(true);
        assertEquals(1, library.selectedMaterials.size());
        shadowOf(library).clickMenuItem(R.id.menu_done);
        // Done starts the download, and the wait ends only once the library is finishing, so the
        // download has to complete within the wait.
        assertTrue("downloaded and returned", TestSupport.waitFor(library::isFinishing));

        // The result is delivered by hand because shadowed activities do not pass results to each
        // other; the library's own result code and intent are handed on unchanged.
        shadowOf(bgm).receiveResult(asked.intent, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        assertTrue("background set", TestSupport.waitFor(() -> bgm.bgmAudio != null));
        // The tone was made 2 seconds long, so the chosen material's duration must come out as 2.0
        // within 0.1.
        assertEquals(2.0, bgm.bgmAudio.duration, 0.1);
        assertTrue(new File(bgm.bgmAudio.path).getPath().contains("media_materials"));
    }
}
