package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AESTTActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Speech to text on the server; espeak-ng speech comes back as text with its words, for score. */
@RunWith(RobolectricTestRunner.class)
public class SttTest extends AppTestBase {
    /**
     * Gives each test a fresh directory for speech.wav and picked.json, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void spokenNumbersComeBackAsText() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // The returned account id is what the score check at the end looks up on the backend.
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // Five distinct words, so recognising any single one is enough for the check below.
        File speech = speech(tmp.getRoot(), "one two three four five");

        TtsTest.tapGrid(main, 23);
        Intent next = TestSupport.nextStarted();
        assertEquals(AESTTActivity.class.getName(), next.getComponent().getClassName());
        AESTTActivity stt = TestSupport.open(next);
        // Both fields are filled in the background; this waits up to 30 s for them before the pick
        // button is used.
        assertTrue("config and engine", TestSupport.waitFor(() -> stt.sttConfig != null && stt.engineInfo != null));

        pickFile(stt, stt.findViewById(R.id.btn_pick_file), speech, tmp.getRoot());
        // A set media field and a visible info layout show that the picked file was probed.
        assertTrue("probed", TestSupport.waitFor(() -> stt.media != null && stt.infoLayout.isShown()));
        // The task count is read before the click, so the wait detects a task added by this click.
        int before = backend.tasks.size();
        stt.findViewById(R.id.btn_ok).performClick();
        assertTrue("task created", TestSupport.waitFor(() -> backend.tasks.size() > before));

        JSONObject task = backend.tasks.get(0);
        assertEquals("STT", task.getString("action"));
        // TtsTest.output gives the file holding the task's result, read here as UTF-8 text.
        String text = new String(Files.readAllBytes(TtsTest.output(backend, task).toPath()), StandardCharsets.UTF_8);
        // Padding the text and each word with spaces makes this a whole-word match, so "one"
        // counts in "one two" but not inside "someone". Locale.ROOT keeps the lower-casing
        // independent of the default locale.
        boolean heard = false;
        for (String word : new String[]{"one", "two", "three", "four", "five"}) {
            heard |= (" " + text.toLowerCase(Locale.ROOT) + " ").contains(" " + word + " ");
        }
        // The message carries the recognised text so a failure shows what came back.
        assertTrue("a spoken word in \"" + text + "\"", heard);
        // under a minute at 2 score a started minute
        assertEquals(BackendServer.SIGN_IN_SCORE - 2, backend.accounts.get(id).score);
    }

    @Test
    public void withoutLoginTheGridSendsTheUserToLogIn() throws Exception {
        // The backend runs but no login happens, so the grid item must divert to login.
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();

        TtsTest.tapGrid(main, 23);
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Speech made with espeak-ng (US English, slow) as a wav file. */
    static File speech(File dir, String text) throws Exception {
        // -s 120 sets the speaking rate in words per minute, and -w writes a wav file instead of
        // playing the speech.
        File f = new File(dir, "speech.wav");
        Process p = new ProcessBuilder("espeak-ng", "-v", "en-us", "-s", "120", "-w", f.getPath(), text)
                .redirectErrorStream(true).start();
        // Reading the merged output to its end keeps the process from stalling on a full pipe; a
        // nonzero exit code fails the test.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return f;
    }

    /** Presses the screen's pick button and returns the file the way the file library answers. */
    static void pickFile(Activity screen, android.view.View pickButton, File file, File dir) throws Exception {
        // The click makes the screen start the picker, and nextStarted takes that intent within 30
        // s.
        pickButton.performClick();
        Intent picker = TestSupport.nextStarted();
        File list = new File(dir, "picked.json");
        // The picker's answer is a path to a JSON file listing the chosen paths, e.g.
        // ["/tmp/…/speech.wav"], not the paths themselves.
        Files.write(list.toPath(), JSON.toJSONString(Collections.singletonList(file.getPath())).getBytes(StandardCharsets.UTF_8));
        // Delivers RESULT_OK for the recorded picker intent to the screen's result handler, with
        // the list file under KEY_SELECTED_FILES.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_FILES", list.getPath()));
    }
}
