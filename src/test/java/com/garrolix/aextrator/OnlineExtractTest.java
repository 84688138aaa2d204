/*
 * Serves a page and an mp3 from a local HttpServer and follows the media through the online detect
 * screen into the extract screen and out as an export. The test calls the screen's web client
 * itself with the page and media URLs, in place of the WebView engine. Then it confirms the
 * detected request, waits for the extract screen to list and export it, and compares the output
 * with the served file. The second test points the detect screen at a page with no media and
 * expects the refusal toast and no further screen.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEOnlineDetectActivity;
import com.garrolix.aextrator.activity.AEVideoExtractActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.NativeMediaExecutor;

/** A page's media request is detected, handed to the extract screen, downloaded and exported. */
@RunWith(RobolectricTestRunner.class)
public class OnlineExtractTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mediaRequestedByAPageIsDownloadedAndExported() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        // a web site on this machine: the page and the audio it plays
        byte[] audio = Files.readAllBytes(TestSupport.tone(tmp.getRoot(), "song.mp3", 2).toPath());
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the URL; a backlog of 0 uses the system default.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            // Any path ending in .mp3 gets the audio bytes as audio/mpeg; every other path gets a
            // small HTML page whose audio tag points at /media/song.mp3.
            boolean media = exchange.getRequestURI().getPath().endsWith(".mp3");
            byte[] body = media ? audio : "<audio src=\"/media/song.mp3\"></audio>".getBytes();
            exchange.getResponseHeaders().add("Content-Type", media ? "audio/mpeg" : "text/html");
            // The exact body length is sent, so the response carries a Content-Length instead of
            // chunked encoding.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        site.start();
        // The finally block stops the server even when an assertion fails.
        try {
            String page = "http://127.0.0.1:" + site.getAddress().getPort() + "/page";
            // The grid position for code 16 is looked up and passed to the static handler instead
            // of clicking the grid.
            AEMainActivity.handleMenuAction(main, RecordingTest.gridPosition(main, 16));
            AEOnlineDetectActivity detect = TestSupport.open(TestSupport.nextStarted());
            ((EditText) detect.findViewById(R.id.et_url)).setText(page);
            detect.findViewById(R.id.btn_load).performClick();
            // the WebView engine hands the page's requests to the screen's client, as a browser would
            detect.webClient.shouldInterceptRequest(detect.webView, page);
            // Only the second URL ends in .mp3, so exactly one detected entry is expected.
            detect.webClient.shouldInterceptRequest(detect.webView, page.replace("/page", "/media/song.mp3"));
            assertTrue("detected", TestSupport.waitFor(() -> detect.resultList.size() == 1));
            detect.findViewById(R.id.btn_ok).performClick();

            Intent next = TestSupport.nextStarted();
            assertEquals(AEVideoExtractActivity.class.getName(), next.getComponent().getClassName());
            AEVideoExtractActivity extract = TestSupport.open(next);
            // The items may still be null while the screen loads, so they are checked for null
            // before isEmpty.
            assertTrue("listed", TestSupport.waitFor(() -> extract.adapter.items != null && !extract.adapter.items.isEmpty()));
            extract.findViewById(R.id.btn_ok).performClick();

            assertTrue("exported", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 16) != null));
            File out = new File(FadeTest.lastRecord(app, 16));
            assertTrue(out.getName(), out.getName().endsWith(".mp3"));
            // The export must have the same byte length as the served mp3.
            assertEquals(audio.length, out.length());
            assertEquals(2.0, NativeMediaExecutor.parseResult(out.getPath()).duration, 0.2);
            // Only a drop below the sign-in score is required here, not a particular price.
            assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score < BackendServer.SIGN_IN_SCORE));
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void aPageWithoutMediaIsRefusedWithItsMessage() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        FadeTest.login(main, (AEApp) TestSupport.app());
        AEMainActivity.handleMenuAction(main, RecordingTest.gridPosition(main, 16));
        AEOnlineDetectActivity detect = TestSupport.open(TestSupport.nextStarted());
        ((EditText) detect.findViewById(R.id.et_url)).setText("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/page");
        detect.findViewById(R.id.btn_load).performClick();
        // OK is pressed with nothing detected, which must bring up the refusal toast.
        detect.findViewById(R.id.btn_ok).performClick();
        String told = detect.getString(R.string.swjcdysp);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), told)));
        // The next started activity is read from the application's shadow and must be null, so the
        // refusal leaves the user on the detect screen.
        assertNull(org.robolectric.Shadows.shadowOf(TestSupport.app()).getNextStartedActivity());
    }
}
