/*
 * Walks from the main screen through the account center and history to the Wi-Fi share screen,
 * then talks to its server over HTTP on 127.0.0.1. The checks cover the listing, downloads of a
 * plain file and of an export in a dated folder, and a 404 with no deletion for a path that
 * escapes with ..%2F. They also post a multipart upload that is answered with 303 and stored in
 * the save folder, then press stop. The get helper requires status 200 and returns the whole body.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.libs.android.plugins.activity.AdWebFileServerActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AudioKitStorage;

/** The history's Wi-Fi share serves the save folder over HTTP: listing (dated export folders too), download, upload; nothing outside it. */
@RunWith(RobolectricTestRunner.class)
public class WebFileServerTest extends AppTestBase {

    /**
     * A fixed port lets the test build its URLs before the server starts; the port must be free on
     * the machine running the tests.
     */
    private static final int PORT = 18322;

    @Test
    public void servesListsDownloadsAndUploads() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // The save folder is read only after the app reports it is initialized.
        assertTrue(TestSupport.waitFor(() -> app.initialized));
        File dir = new File(AudioKitStorage.getKitStorageDir(app));
        File song = TestSupport.tone(dir, "shared song.mp3", 1);
        // an export lies in a dated folder, <kit>/yyyyMMdd/, named as the app names its outputs
        File export = AudioKitStorage.buildExportFile(app, "my export.mp3", null, ".mp3");
        // Writes a tone at the path buildExportFile chose, so the export exists under its dated
        // folder.
        TestSupport.tone(export.getParentFile(), export.getName(), 1);
        // The path relative to the save folder, folder name then file name, which is how the
        // listing shows exports and how /files/ URLs address them.
        String exportPath = export.getParentFile().getName() + "/" + export.getName();
        // A file in the parent of the save folder, one level outside it, used as the target of the
        // traversal requests.
        File outside = new File(dir.getParentFile(), "private.txt");
        Files.write(outside.toPath(), "not shared".getBytes(StandardCharsets.UTF_8));

        // main screen → account center → History → Wi-Fi share
        shadowOf(main).clickMenuItem(R.id.action_account);
        AEAccountCenterActivity center = TestSupport.open(TestSupport.nextStarted());
        TestSupport.clickRowWithText(center.menuRecyclerView, center.getString(R.string.zhjl));
        Intent next = TestSupport.nextStarted();
        assertEquals(AERecordActivity.class.getName(), next.getComponent().getClassName());
        AERecordActivity history = TestSupport.open(next);
        shadowOf(history).clickMenuItem(R.id.action_ftp);
        next = TestSupport.nextStarted();
        assertEquals(AdWebFileServerActivity.class.getName(), next.getComponent().getClassName());
        // The share screen must be sent the save folder as its root, compared as absolute paths.
        assertEquals(dir.getAbsolutePath(), new File(next.getStringExtra("ROOT_PATH")).getAbsolutePath());
        next.putExtra("PORT", PORT); // 8888 as sent; a free port for the test
        AdWebFileServerActivity screen = TestSupport.open(next);
        assertTrue("address shown", TestSupport.waitFor(() -> screen.urlText.getVisibility() == View.VISIBLE));
        assertTrue(screen.urlText.getText().toString().endsWith(":" + PORT));

        String base = "http://127.0.0.1:" + PORT;
        String page = new String(get(base + "/"), StandardCharsets.UTF_8);
        assertTrue("listing names the file", page.contains("shared song.mp3"));
        // The space in the file name is sent as %20.
        assertArrayEquals(Files.readAllBytes(song.toPath()), get(base + "/files/shared%20song.mp3"));
        assertTrue("listing names the export by its path", page.contains(exportPath));
        assertArrayEquals(Files.readAllBytes(export.toPath()), get(base + "/files/" + exportPath.replace(" ", "%20")));
        // nothing outside the folder is served or deleted
        assertEquals(404, ((HttpURLConnection) new URL(base + "/files/..%2F" + outside.getName()).openConnection()).getResponseCode());
        get(base + "/delete?name=..%2F" + outside.getName());
        assertTrue(outside.isFile());

        // upload through the page's form
        byte[] data = Files.readAllBytes(TestSupport.tone(new File(app.getCacheDir(), "up"), "sent.mp3", 2).toPath());
        String boundary = "----t8boundary";
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/upload").openConnection();
        // Redirects are not followed, so the 303 the upload answers with is seen directly.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // Multipart body: the boundary line, part headers, a blank line, the raw bytes, then
            // the closing boundary ending in "--".
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"sent.mp3\"\r\n"
                    + "Content-Type: audio/mpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(303, c.getResponseCode());
        File uploaded = new File(dir, "sent.mp3");
        assertTrue("upload stored", uploaded.isFile());
        assertArrayEquals(data, Files.readAllBytes(uploaded.toPath()));
        // The listing fetched again after the upload must name the new file.
        assertTrue(new String(get(base + "/"), StandardCharsets.UTF_8).contains("sent.mp3"));

        // the stop button closes the screen and the server
        screen.stopButton.performClick();
        // Stop leaves the screen finishing.
        assertTrue(screen.isFinishing());
    }

    /**
     * Any status other than 200 fails the calling test before the body is read.
     */
    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
