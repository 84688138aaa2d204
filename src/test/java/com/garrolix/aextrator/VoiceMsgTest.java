/*
 * Robolectric tests of the voice-message screen. openGranted writes voice files under a temporary
 * "data" folder and registers FolderDocuments as the document provider for the external storage
 * authority. It then opens the screen through AppNavigationTask, accepts its folder prompt,
 * answers the system picker with a tree URI for that folder and waits for the list. The provider
 * and the tests share the static folder field, so it must be set before the screen queries. The
 * tests export checked messages joined, play a tapped message, show a sender code for the message
 * under the second app's path, and display a length over a minute in minutes and seconds.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AppNavigationTask;
import unnamed.AudioRecord2;
import unnamed.NativeMediaExecutor;

/**
 * The voice-message screen lists the chat-app voice files of the folder the user grants,
 * grouped by date, and exports the checked ones joined into one mp3.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMsgTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Authority of the system's external storage documents; the picker result names it, so the
     * resolver sends the screen's queries to FolderDocuments.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * Document id of the granted tree root; every id served below starts with it.
     */
    static final String ROOT = "primary:Android/data";
    /**
     * Set by openGranted in each test and read by the static FolderDocuments.file, which has no
     * other way to reach the test's temporary folder.
     */
    static File folder;

    @Test
    public void grantedFolderIsListedByDateAndExportedJoined() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // Two messages on different days, the second 3 s long.
        AEVoiceMsgActivity voice = openGranted(main, false, 3);
        // Two messages are found, against the four adapter rows that openGranted waits for.
        assertEquals(2, voice.items.size());
        RecyclerView list = voice.findViewById(R.id.lv_templates);
        // Only message rows have a check box; date pin rows give null and are skipped.
        for (int i = 0; i < 4; i++) {
            View check = LrcTest.row(list, i).findViewById(R.id.acb_check);
            if (check != null) check.performClick();
        }
        voice.findViewById(R.id.btn_next).performClick();
        // The export costs 1 from the sign-in grant.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 1));

        String out = FadeTest.lastRecord(app, 7);
        assertNotNull("history row", out);
        // The joined export is 2 s + 3 s = 5 s, within 0.3 s.
        assertEquals(5.0, NativeMediaExecutor.parseResult(out).duration, 0.3);
    }

    @Test
    public void aTappedMessageIsConvertedAndPlayed() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEVoiceMsgActivity voice = openGranted(main, false, 3);
        RecyclerView list = voice.findViewById(R.id.lv_templates);
        // Row 1 is the first message, since row 0 is its date pin; tapping its wave area starts
        // playback.
        LrcTest.row(list, 1).findViewById(R.id.rl_wave).performClick();
        AudioRecord2 message = (AudioRecord2) voice.adapter.items.get(1);
        // filePath is set once the message has been converted; playback is confirmed when the
        // player's current source is that file.
        assertTrue("playing", TestSupport.waitFor(() -> message.filePath != null
                && message.filePath.equals(voice.player.currentSource)));
        assertTrue(NativeMediaExecutor.parseResult(message.filePath).duration > 1.5);
    }

    /** A QQ message (its path holds "mobileqq") shows its sender's code, taken from its name; the others do not. */
    @Test
    public void aQqMessageShowsItsSendersCode() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        // Also adds the third message under the second app's folder.
        AEVoiceMsgActivity voice = openGranted(main, true, 3);
        RecyclerView list = voice.findViewById(R.id.lv_templates);
        int shown = 0;
        // Only rows whose sender field exists and is visible are counted; pin and ad rows are
        // skipped.
        for (int i = 0; i < voice.adapter.items.size(); i++) {
            View user = LrcTest.row(list, i).findViewById(R.id.tv_user_id);
            if (user != null && user.getVisibility() == View.VISIBLE) {
                shown++;
                // The expected code is what the screen derives from the third file's name in
                // openGranted.
                assertEquals("fedcba9", ((TextView) user).getText().toString());
            }
        }
        assertEquals("the QQ row only", 1, shown);
    }

    /** A message of a minute or more, once played, shows its length in minutes and seconds. */
    @Test
    public void aLongMessageShowsMinutesAndSeconds() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        // The second message is 65 s long here.
        AEVoiceMsgActivity voice = openGranted(main, false, 65);
        RecyclerView list = voice.findViewById(R.id.lv_templates);
        // msg_two.slk is at row 1 or row 3, depending on how the days are ordered in the list; the
        // test takes whichever row holds it.
        int row = ((AudioRecord2) voice.adapter.items.get(1)).source.name.equals("msg_two.slk") ? 1 : 3;
        AudioRecord2 message = (AudioRecord2) voice.adapter.items.get(row);
        LrcTest.row(list, row).findViewById(R.id.rl_wave).performClick();
        assertTrue("playing", TestSupport.waitFor(() -> message.filePath != null
                && message.filePath.equals(voice.player.currentSource)));
        // a second tap pauses it and redraws the list
        LrcTest.row(list, row).findViewById(R.id.rl_wave).performClick();
        // Read after the pause, once the list has been redrawn with the decoded length.
        String shown = ((TextView) LrcTest.row(list, row).findViewById(R.id.tv_duration)).getText().toString();
        // the decoded length rounds up to 65 or 66 s
        assertTrue(shown, shown.matches("1′[56]″"));
    }

    /**
     * Makes two chat-app voice files (the second secondLength seconds long) on two days (and a QQ one on a third), opens the screen the way the main screen does,
     * grants the chat apps' data folder in the system picker and waits for the list.
     */
    private AEVoiceMsgActivity openGranted(AEMainActivity main, boolean qq, int secondLength) throws Exception {
        // Replaced in each test, because the rule gives each test a new temporary root.
        folder = tmp.newFolder("data");
        File voices = new File(folder, "com.tencent.mm/voice2");
        voices.mkdirs();
        // SlkTest.silk turns each generated tone into a voice file with the given name; the first
        // tone is 2 s long.
        File one = SlkTest.silk(TestSupport.tone(voices, "a.mp3", 2), "msg_one.amr");
        File two = SlkTest.silk(TestSupport.tone(voices, "b.mp3", secondLength), "msg_two.slk");
        // The two files are one day (86,400,000 ms) apart, so they fall into separate date groups;
        // the third file is one further day later.
        one.setLastModified(1_700_000_000_000L);
        two.setLastModified(1_700_000_000_000L + 86_400_000L);
        if (qq) {
            File ptt = new File(folder, "com.tencent.mobileqq/Tencent/MobileQQ/10001/ptt");
            SlkTest.silk(TestSupport.tone(ptt, "c.mp3", 1), "stream_0123456789abcdef.amr")
                    .setLastModified(1_700_000_000_000L + 2 * 86_400_000L);
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // Creating the provider with this ProviderInfo registers it under the authority, so the
        // screen's resolver queries reach it.
        Robolectric.buildContentProvider(FolderDocuments.class).create(info);

        // Navigation argument 0 is expected to open the voice-message screen, as checked below.
        new AppNavigationTask(main, 0).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEVoiceMsgActivity.class.getName(), next.getComponent().getClassName());
        AEVoiceMsgActivity voice = TestSupport.open(next);
        // the screen asks for the folder; the user picks the chat apps' data folder in the system picker
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.startedForResult(voice);
        // The screen must have asked for a document tree.
        ShadowActivity.IntentForResult pick = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, ROOT);
        // Delivers the tree URI as the picker's OK result, as the system would after the user
        // picks the folder.
        shadowOf(voice).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));

        // one message a day: pin, message, pin, message (, pin, ad, message)
        assertTrue("listed", TestSupport.waitFor(() -> voice.adapter.items.size() == (qq ? 7 : 4)));
        return voice;
    }

    /**
     * The system's external storage documents as a document tree, served from the test's folder
     * (ids: ROOT + relative path). Robolectric's resolver calls the pre-O query form, which
     * DocumentsProvider refuses, so this answers the document and children URIs itself.
     */
    public static class FolderDocuments extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Document URIs and children URIs both carry the document id; a URI ending in
            // "/children" lists the children, any other URI describes the document itself.
            String id = DocumentsContract.getDocumentId(uri);
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getPath().endsWith("/children")) {
                // listFiles gives null for a missing path or a plain file, which leaves the cursor
                // empty.
                File[] children = file(id).listFiles();
                if (children != null) {
                    // A child's id is its parent's id plus "/" and its name, so every id stays
                    // ROOT plus a relative path.
                    for (File f : children) add(c, projection, id + "/" + f.getName());
                }
            } else if (file(id).exists()) {
                // A missing document yields an empty cursor, not an error.
                add(c, projection, id);
            }
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        private static File file(String id) {
            // Strips the ROOT prefix and resolves the rest under folder; ROOT + "/x/voice2"
            // becomes folder/x/voice2.
            return new File(folder, id.substring(ROOT.length()));
        }

        private static void add(MatrixCursor c, String[] projection, String id) {
            File f = file(id);
            // Columns the switch does not handle stay null in the row.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case Document.COLUMN_DOCUMENT_ID: row[i] = id; break;
                    case Document.COLUMN_DISPLAY_NAME: row[i] = f.getName(); break;
                    // Directories get Document.MIME_TYPE_DIR, the type the documents API uses to
                    // mark a folder; every file is reported as generic binary.
                    case Document.COLUMN_MIME_TYPE: row[i] = f.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream"; break;
                    case Document.COLUMN_SIZE: row[i] = f.length(); break;
                    case Document.COLUMN_LAST_MODIFIED: row[i] = f.lastModified(); break;
                    default: break;
                }
            }
            c.addRow(row);
        }
    }
}
