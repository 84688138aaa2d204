/*
 * Runs a recording through the whole chain. The main grid's item opens the recording screen, and
 * each button press queues a command for AEAudioRecordingService, which the test feeds in order to
 * one service instance it builds. A real tone is copied over the recorder's temp file so the stop
 * command has audio to export. The test then checks the history row, the length, that the temp
 * file is gone, the charge, and the snackbar's view action.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioRecordingActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.service.AEAudioRecordingService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubs.backend.BackendServer;
import unnamed.AudioKitStorage;
import unnamed.MenuItemData;
import unnamed.NativeMediaExecutor;

/** The record button starts the service, a second press stops it and the take is exported as m4a; "view" opens the history. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aRecordingIsExportedRecordedAndCharged() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        // Opens the grid item whose menu code is 26, found by searching for its position rather
        // than using a fixed index.
        AEMainActivity.handleMenuAction(main, gridPosition(main, 26));
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioRecordingActivity.class.getName(), next.getComponent().getClassName());
        AEAudioRecordingActivity screen = TestSupport.open(next);
        while (shadowOf(app).getNextStartedService() != null) ; // the start-up command 4
        screen.findViewById(R.id.btn_recording).performClick();

        // the platform would start the service: the test runs the sent command through ServiceController
        Intent start = shadowOf(app).getNextStartedService();
        // The first press sends RCD_CMD 1; the second sends 3.
        assertEquals(1, start.getIntExtra("RCD_CMD", 0));
        ServiceController<AEAudioRecordingService> service = Robolectric.buildService(AEAudioRecordingService.class, start).create();
        // Start id 1 here and 2 for the stop below, numbering successive starts as the platform
        // does.
        service.startCommand(0, 1);
        // lastErrorCode becoming non-null is taken as the sign that the start command has run.
        assertTrue("running", TestSupport.waitFor(() -> app.lastErrorCode != null));
        assertTrue("button re-enabled", TestSupport.waitFor(() -> screen.recordButton.isEnabled()));
        // Robolectric's MediaRecorder writes no audio: the test puts a real take where the recorder writes
        File take = AudioKitStorage.getRecordingTempFile(service.get());
        // REPLACE_EXISTING lets the copy overwrite a file already at that path.
        Files.copy(TestSupport.tone(tmp.getRoot(), "take.m4a", 2).toPath(), take.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue("timer ticks", TestSupport.waitFor(() -> !"--:--:--".equals(((TextView) screen.findViewById(R.id.tv_recording_time)).getText().toString())));

        screen.findViewById(R.id.btn_recording).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(3, stop.getIntExtra("RCD_CMD", 0));
        // The stop intent goes to the same service instance, which exports the take written above.
        service.withIntent(stop).startCommand(0, 2);

        String out = FadeTest.lastRecord(app, 22);
        assertNotNull("history row", out);
        assertTrue(out.endsWith(".m4a"));
        assertEquals(2.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        assertTrue("temp file moved", !take.exists());
        // Only a drop below the sign-in score is checked, not an exact amount.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score < BackendServer.SIGN_IN_SCORE));
        assertTrue("idle again", TestSupport.waitFor(() -> "--:--:--".equals(((TextView) screen.findViewById(R.id.tv_recording_time)).getText().toString())));

        // the saved message's "view" opens the history (record_after_done) and closes the screen
        pressSnackbarAction(screen);
        assertEquals(AERecordActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Presses the action of the snackbar the screen shows. */
    static void pressSnackbarAction(Activity screen) throws InterruptedException {
        // snackbar_action is looked up by name at run time rather than through an R constant.
        int id = screen.getResources().getIdentifier("snackbar_action", "id", screen.getPackageName());
        assertTrue("snackbar", TestSupport.waitFor(() -> screen.findViewById(id) != null));
        screen.findViewById(id).performClick();
    }

    /** The grid position of the main screen's item with the given menu code. */
    static int gridPosition(AEMainActivity main, int code) {
        // A linear scan of the adapter's items: the first item with a matching code wins, and no
        // match fails the test.
        for (int i = 0; i < main.menuAdapter.items.size(); i++) {
            if (((MenuItemData) main.menuAdapter.items.get(i)).code == code) return i;
        }
        throw new AssertionError("no grid item " + code);
    }
}
