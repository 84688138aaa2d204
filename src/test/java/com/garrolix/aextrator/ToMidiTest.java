/*
 * Robolectric tests of the audio-to-MIDI screen, run against the stub backend. The first test
 * signs in and submits a 3 s tone through convert. It then reads the finished task's output file
 * back from the backend's data folder, scans its bytes for a note-on of key 69 and checks that 8
 * score was taken. The second test offers a 301 s tone and expects the screen to show its limit
 * message and keep no audio info. convert launches the screen, waits for probing, presses OK and
 * returns the finished task.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioToMidiActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;

/** Audio to MIDI on the server; an A4 tone comes back as a .mid file holding note 69, for score. */
@RunWith(RobolectricTestRunner.class)
public class ToMidiTest extends AppTestBase {
    /**
     * Holds the generated tone files; JUnit makes a new folder for each test and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aToneBecomesAMidiFileWithItsNote() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Signs in so the account has SIGN_IN_SCORE to pay from; the returned id is the key into
        // backend.accounts.
        long id = FadeTest.loginAndSignIn(main, app, backend);

        JSONObject task = convert(main, TestSupport.tone(tmp.getRoot(), "tone.mp3", 3), backend);
        assertEquals("TO_MIDI", task.getString("action"));
        byte[] mid = Files.readAllBytes(TtsTest.output(backend, task).toPath());
        // A standard MIDI file starts with the ASCII chunk id "MThd".
        assertEquals("MThd", new String(mid, 0, 4, StandardCharsets.US_ASCII));
        boolean a4 = false;
        // Looks for any status byte 0x90 (note-on, first channel) followed directly by key 69,
        // which is A4 in MIDI numbering; the i + 1 bound keeps the pair inside the array.
        for (int i = 0; i + 1 < mid.length; i++) {
            a4 |= (mid[i] & 0xff) == 0x90 && mid[i + 1] == 69;
        }
        assertTrue("note on A4 (69)", a4);
        // The conversion is expected to cost exactly 8 from the sign-in grant.
        assertEquals(BackendServer.SIGN_IN_SCORE - 8, backend.accounts.get(id).score);
    }

    @Test
    public void audioOverTheLimitIsRefusedWithTheScreensMessage() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        FadeTest.loginAndSignIn(main, (AEApp) TestSupport.app(), backend);
        // the config allows 300 s
        File longTone = TestSupport.tone(tmp.getRoot(), "long.mp3", 301);

        new MainActivityLaunchTask(main, new String[]{longTone.getPath()}, 1).run();
        AEAudioToMidiActivity screen = TestSupport.open(TestSupport.nextStarted());
        assertTrue("refused", TestSupport.waitFor(() -> TtsTest.dialogSays(screen.getString(R.string.wfzynyp, 5))));
        // A null audioInfo shows that the over-long file was not taken.
        assertNull(screen.audioInfo);
    }

    /** Opens the to-MIDI screen with the file the way the grid does (menu 36), submits it, returns the server's task. */
    static JSONObject convert(AEMainActivity main, File audio, BackendServer backend) throws Exception {
        new MainActivityLaunchTask(main, new String[]{audio.getPath()}, 1).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioToMidiActivity.class.getName(), next.getComponent().getClassName());
        // The launch passes the chosen file's path in the "KSFP" extra.
        assertEquals(audio.getPath(), next.getStringExtra("KSFP"));
        AEAudioToMidiActivity screen = TestSupport.open(next);
        // OK is pressed only after the probe has filled audioInfo.
        assertTrue("probed", TestSupport.waitFor(() -> screen.audioInfo != null));
        // Counting tasks first lets the wait below notice the new one, whatever was already there.
        int before = backend.tasks.size();
        screen.findViewById(R.id.btn_ok).performClick();
        assertTrue("task created", TestSupport.waitFor(() -> backend.tasks.size() > before));
        JSONObject task = backend.tasks.get(0);
        assertEquals("FINISHED", task.getString("status"));
        return task;
    }
}
