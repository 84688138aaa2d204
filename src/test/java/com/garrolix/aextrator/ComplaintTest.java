/*
 * Drives the complaint flow end to end under Robolectric against the stub backend. An anonymously
 * signed-in user opens the complaint screen from an account-centre menu row and picks three
 * generated images, which arrive as the file library's result. The test then submits and checks
 * the stored complaint and each uploaded object byte for byte. A second test checks that with no
 * user the same row starts the login screen instead. Both tests start the backend stub before the
 * app and read each launched screen from TestSupport.nextStarted() after the click that launches
 * it.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AppContext;

/** A complaint with attached images: each image is uploaded under its own key to the bucket, the complaint reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends AppTestBase {

    @Test
    public void aComplaintWithThreeImagesReachesTheBackend() throws Exception {
        // Fetched before the app starts, as in every test here; its complaints list is what the
        // submitted form is checked against.
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.signInAnonymously(main, app);
        // Kept to compare with the accountId field of the complaint the backend receives.
        long id = app.userInfo.id;
        // two PNGs and a JPG, uploaded within one second (they once shared a key and one was lost)
        List<String> images = new ArrayList<>();
        for (String name : new String[]{"proof.png", "proof2.png", "proof3.jpg"}) {
            File image = new File(app.getFilesDir(), name);
            // The lavfi colour source writes one 64x64 frame, red, green or blue by how many
            // images are already listed, so the three files differ and the byte comparison below
            // can tell them apart; the format follows each name's extension.
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                    "color=" + (images.isEmpty() ? "red" : images.size() == 1 ? "green" : "blue") + ":s=64x64",
                    "-frames:v", "1", image.getPath()).redirectErrorStream(true).start();
            // Output is drained before waiting so a full pipe cannot stall ffmpeg; a nonzero exit
            // fails the test here.
            p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
            images.add(image.getPath());
        }

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        // The menu row is located by its string resource, not by position.
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_jbhts).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(AdComplaintActivity.class.getName(), next.getComponent().getClassName());
        AdComplaintActivity complaint = TestSupport.open(next);

        // the image is picked in the file library, which answers with the list of chosen files
        complaint.addImageView.performClick();
        Intent pick = TestSupport.nextStarted();
        assertEquals(AdFileLibraryActivity.class.getName(), pick.getComponent().getClassName());
        // The library answers with the path of a JSON file holding an array of paths, so the test
        // writes that file and passes its path under KEY_SELECTED_FILES as an OK result for the
        // pick intent.
        File chosen = new File(app.getCacheDir(), "chosen.json");
        Files.write(chosen.toPath(), JSON.toJSONString(images).getBytes());
        shadowOf(complaint).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_FILES", chosen.getPath()));
        // All three paths must be accepted from the one result.
        assertEquals(3, complaint.selectedFiles.size());

        complaint.detailEdit.setText("An ad covered the play button");
        complaint.contactEdit.setText("ann@example.com");
        complaint.submitButton.performClick();
        // Submitting is asynchronous; waitFor waits until the stub holds exactly one complaint.
        assertTrue("complaint received", TestSupport.waitFor(() -> backend.complaints.size() == 1));
        JSONObject received = backend.complaints.get(0);
        assertEquals(id, received.getLongValue("accountId"));
        assertEquals("An ad covered the play button", received.getString("detail"));
        // The test never changes the spinner, so the reason sent must equal its default selection.
        assertEquals(complaint.reasonSpinner.getSelectedItem().toString(), received.getString("reason"));
        // three distinct objects in the bucket, each holding one of the images
        Set<String> urls = new HashSet<>(received.getJSONArray("images").toJavaList(String.class));
        assertEquals(urls.toString(), 3, urls.size());
        Set<String> stored = new HashSet<>();
        for (String url : urls) {
            assertTrue(url, url.startsWith(backend.url() + "/bucket/"));
            // A URL maps to a file by dropping the server URL and its slash, so
            // "<server>/bucket/k" becomes "bucket/k" under dataDir.
            File uploaded = new File(backend.dataDir, url.substring(backend.url().length() + 1));
            for (String image : images) {
                // Each upload is matched against every local image by content; stored must end up
                // holding all three paths.
                if (Arrays.equals(Files.readAllBytes(Paths.get(image)), Files.readAllBytes(uploaded.toPath()))) stored.add(image);
            }
        }
        assertEquals(new HashSet<>(images), stored);
        // Success is reported in an AlertDialog whose message view must show the resource text.
        assertTrue("success dialog", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(complaint.getString(R.string.lib_plugins_tstjcgwmhz7ggzrncl),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginBeforeComplaining() throws Exception {
        // Started even though unused, so the app runs against the stub as in the other test.
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        // No user info means nothing is signed in.
        assertEquals(null, ((AppContext) TestSupport.app()).userInfo);

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_jbhts).performClick();
        // The row must start the login screen rather than the complaint screen.
        assertEquals(UnifyLoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }
}
