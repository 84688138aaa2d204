/*
 * Checks the MD5 change feature for a signed-in user. Two tones in different formats are picked
 * and processed, and the output file in each history row is hashed and compared with what its item
 * reports. It then switches the player setting and checks which player a row's play button opens.
 * The backend stub holds the account that is charged, and the app database holds the history rows
 * read back.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEMd5ChangeActivity;
import com.garrolix.aextrator.activity.AEOtherSettingActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.FileHashUtil;
import unnamed.Md5Item;
import unnamed.NativeMediaExecutor;

/** The MD5 item re-encodes each picked file into a new one whose MD5 differs, one score each; play uses the chosen player. */
@RunWith(RobolectricTestRunner.class)
public class Md5Test extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachPickedFileGetsACopyWithAnotherMd5() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File mp3 = TestSupport.tone(tmp.getRoot(), "first.mp3", 3);
        File m4a = TestSupport.tone(tmp.getRoot(), "second.m4a", 2);

        // This helper returns the intent it started, so the intent is checked right away and
        // opened without a separate fetch.
        Intent next = BlankTest.tapMenu(main, 29);
        assertEquals(AEMd5ChangeActivity.class.getName(), next.getComponent().getClassName());
        AEMd5ChangeActivity md5 = TestSupport.open(next);
        shadowOf(md5).clickMenuItem(R.id.action_add);
        BlankTest.answerPicker(md5, mp3, m4a);
        assertTrue("listed", TestSupport.waitFor(() -> md5.items.size() == 2));
        md5.findViewById(R.id.btn_next).performClick();
        assertTrue("done", TestSupport.waitFor(() -> md5.doneCount == 2));
        // Two files at one score each: the account must end at SIGN_IN_SCORE minus 2.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        List<String> outputs = new ArrayList<>();
        // Rows of type 24 are read in id order, and the loop below pairs row i with md5.items at
        // index i, so the export order must match the order the files were listed.
        try (Cursor c = app.database.rawQuery("select target_file from t_record where type = ? order by id", 24)) {
            while (c.moveToNext()) outputs.add(c.getString(0));
        }
        assertEquals(2, outputs.size());
        for (int i = 0; i < 2; i++) {
            Md5Item item = (Md5Item) md5.items.get(i);
            File out = new File(outputs.get(i));
            // The hash the item reports as new must equal the real MD5 of the written file, and it
            // must differ from the original hash.
            assertEquals(item.newHash, FileHashUtil.md5Hex(out));
            assertNotEquals(item.hash, item.newHash);
            // The extension follows the input: index 0 came from first.mp3 and index 1 from
            // second.m4a.
            assertTrue(out.getName(), out.getName().endsWith(i == 0 ? ".mp3" : ".m4a"));
            // The inputs lasted 3 s and 2 s, so a parsed duration above 1 s shows the output still
            // decodes as audio and not only that its bytes changed.
            assertTrue(NativeMediaExecutor.parseResult(out.getPath()).duration > 1);
        }

        // with the built-in player switched on in the settings, a row's play opens that player
        AEOtherSettingActivity settings = TestSupport.open(new Intent(app, AEOtherSettingActivity.class));
        // The MD5 screen stays open and is not recreated, so the switch must take effect for a
        // play tap made after it.
        settings.playerSwitch.performClick();
        md5.audioList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itv_play).performClick();
        next = TestSupport.nextStarted();
        assertEquals(XgmPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player gets the picked file's own absolute path in KEY_DATA_2, not the path of the
        // re-encoded output.
        assertEquals(((Md5Item) md5.items.get(0)).file.getAbsolutePath(), next.getStringExtra("KEY_DATA_2"));
    }
}
