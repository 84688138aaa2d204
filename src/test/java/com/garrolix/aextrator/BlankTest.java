/*
 * Tests the blank-audio screen reached through grid menu code 24. A typed 2.5 s must yield a
 * silent stereo file of that length, a history row of type 24 and a charge of 1, while 0 is
 * refused with a toast and leaves score and history untouched. The static helpers are shared with
 * other tests. They find the grid position whose MenuItemData code matches, click it, and return
 * the next started intent. When a picker is involved, they answer it with a JSON list of paths
 * written to the cache directory.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBlankActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.MediaProbeResult;
import unnamed.MenuItemData;
import unnamed.NativeMediaExecutor;

/** The blank-audio item makes a silent file of the seconds typed in, records it and charges score. */
@RunWith(RobolectricTestRunner.class)
public class BlankTest extends AppTestBase {

    @Test
    public void blankAudioWritesSilenceOfTheTypedLength() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        Intent next = tapMenu(main, 24);
        assertEquals(AEAudioBlankActivity.class.getName(), next.getComponent().getClassName());
        AEAudioBlankActivity blank = TestSupport.open(next);
        ((EditText) blank.findViewById(R.id.et_seconds)).setText("2.5");
        blank.findViewById(R.id.btn_ok).performClick();
        // The charge of 1 is fixed here rather than read from config.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 1));

        String out = FadeTest.lastRecord(app, 24);
        assertNotNull("history row", out);
        MediaProbeResult probe = NativeMediaExecutor.parseResult(out);
        assertEquals(2.5, probe.duration, 0.1);
        // The output must have two channels, even though only a length was typed.
        assertEquals(2, probe.audioStreams.get(0).channels);
        // An RMS within 1e-4 of zero over the window from 0.5 s shows the output is silent.
        assertEquals(0.0, FadeTest.rms(new File(out), 0.5, 1.5), 1e-4);
    }

    @Test
    public void zeroSecondsAreRefusedWithItsMessage() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        AEAudioBlankActivity blank = TestSupport.open(tapMenu(main, 24));
        ((EditText) blank.findViewById(R.id.et_seconds)).setText("0");
        blank.findViewById(R.id.btn_ok).performClick();
        // the sign-in's toast is already there; wait for the refusal's own
        String refused = blank.getString(R.string.scbxdyds, "0s");
        // The toast uses a custom view, so its text is read from the tv_tips TextView inside it.
        assertTrue("refused", TestSupport.waitFor(() -> refused.contentEquals(
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tips)).getText())));
        // No history row of type 24 may exist after the refusal.
        assertEquals(null, FadeTest.lastRecord(app, 24));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /**
     * Taps the main grid's item with the given menu code and answers its file picker with the
     * files, the way the file library screen does; returns the screen the app started then.
     */
    static Intent tapMenuAndPick(AEMainActivity main, int code, File... files) throws Exception {
        // The grid is clicked with a null view, and the matching position is passed as both the
        // position and the row id.
        GridView grid = main.findViewById(R.id.gv_menus);
        grid.performItemClick(null, position(main, code), position(main, code));
        // The picker has to be answered before nextStarted, since the screen is only started after
        // the pick.
        answerPicker(main, files);
        return TestSupport.nextStarted();
    }

    /** Answers the file picker the screen opened with the files, the way the file library screen does. */
    static void answerPicker(Activity screen, File... files) throws Exception {
        AEApp app = (AEApp) TestSupport.app();
        TestSupport.startedForResult(screen);
        // Takes the request for a result that the screen issued; null means no picker was opened,
        // which fails the assert.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("picker opened", pick);
        // Clears the app's queue of started activities, so a later read of that queue does not
        // return the picker's intent.
        shadowOf(app).clearNextStartedActivities();
        List<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        // The paths are written as a JSON array to picked.json in the cache directory, overwriting
        // it on each call. Only the file's path goes into the KEY_SELECTED_FILES extra, not the
        // list itself.
        File list = new File(app.getCacheDir(), "picked.json");
        Files.write(list.toPath(), JSON.toJSONString(paths).getBytes(StandardCharsets.UTF_8));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_FILES", list.getPath()));
    }

    /** Taps the main grid's item with the given menu code; returns the screen it started. */
    static Intent tapMenu(AEMainActivity main, int code) throws InterruptedException {
        GridView grid = main.findViewById(R.id.gv_menus);
        grid.performItemClick(null, position(main, code), position(main, code));
        return TestSupport.nextStarted();
    }

    static int position(AEMainActivity main, int code) {
        int position = -1;
        // The loop has no break, so if two items share a code the later position wins; with no
        // match the position stays -1 and the assert fails.
        for (int i = 0; i < main.menuAdapter.items.size(); i++) {
            if (((MenuItemData) main.menuAdapter.items.get(i)).code == code) position = i;
        }
        assertTrue("menu item " + code, position >= 0);
        return position;
    }
}
