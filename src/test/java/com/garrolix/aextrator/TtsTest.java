/*
 * Robolectric tests of the text-to-speech screen, run against the stub backend. openTts reaches
 * the screen through the main grid and waits until the server's price info and a voice are loaded.
 * speak then types the text, presses OK and returns the finished task. The tests check the task,
 * the charge, the request body and the returned audio. They also check the refusals for empty,
 * over-long and unpaid text, and that a refusal creates no task. The static helpers output,
 * dialogSays, toastSays and hasText are also called from other tests.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AETTSActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;

/** Text to speech on the server; the task's output is speech audio and the text's price is charged. */
@RunWith(RobolectricTestRunner.class)
public class TtsTest extends AppTestBase {
    /**
     * 47 characters long; the charge of 5 expected in the first test follows from this length.
     */
    static final String TEXT = "Hello world, this is the audio editor speaking.";

    @Test
    public void ttsTurnsTextIntoAnAudioFileAndChargesPerCharacter() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        JSONObject task = speak(main, TEXT, backend);
        assertEquals("TTS", task.getString("action"));
        // 47 characters at 0.1 score each, rounded up
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 5));
        // The output file is probed natively to read its duration and its list of audio streams.
        MediaProbeResult probe = NativeMediaExecutor.parseResult(output(backend, task).getPath());
        assertTrue("speech of some seconds: " + probe.duration, probe.duration > 1.5);
        assertEquals(1, probe.audioStreams.size());
        // the untouched speed and volume bars ask for the voice's normal rate and loudness
        JSONObject asked = backend.requests.stream().filter(r -> r.getString("path").endsWith("/tts"))
                .findFirst().get().getJSONObject("body");
        assertEquals(0.0, asked.getDoubleValue("speed"), 1e-9);
        assertEquals(0.0, asked.getDoubleValue("volume"), 1e-9);
        // RMS level over the whole probed length; 0.01 is the line between speech and silence.
        double level = FadeTest.rms(output(backend, task), 0, probe.duration);
        assertTrue("audible: " + level, level > 0.01);
    }

    @Test
    public void emptyOrTooLongTextIsRefusedWithTheScreensMessage() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        FadeTest.loginAndSignIn(main, app, backend);
        AETTSActivity tts = openTts(main);
        int tasks = backend.tasks.size();

        // The text box is still empty here, so this first click must be refused.
        tts.findViewById(R.id.btn_ok).performClick();
        assertTrue("empty refused", TestSupport.waitFor(() -> toastSays(tts.getString(R.string.srnrbnwk))));

        // Builds a string one character longer than the server's maximum by filling a fresh char
        // array (all NUL) with 'a'; a maximum of 3 would give "aaaa".
        int max = (Integer) tts.priceInfo.maxCharCount;
        tts.textInput.setText(new String(new char[max + 1]).replace('\0', 'a'));
        tts.findViewById(R.id.btn_ok).performClick();
        assertTrue("too long refused", TestSupport.waitFor(() -> toastSays(tts.getString(R.string.zfscx, max))));
        // Neither refused click may have created a task.
        assertEquals(tasks, backend.tasks.size());
    }

    @Test
    public void theServerAsksForScoreWhenTheAccountHasNone() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Logs in without signing in, so the account holds no score, as the last assertion
        // confirms.
        long id = FadeTest.login(main, app);
        AETTSActivity tts = openTts(main);
        int tasks = backend.tasks.size();

        tts.textInput.setText(TEXT);
        tts.findViewById(R.id.btn_ok).performClick();
        assertTrue("asked for score", TestSupport.waitFor(() -> dialogSays(tts.getString(R.string.lib_plugins_jfbzts))));
        assertEquals(tasks, backend.tasks.size());
        assertEquals(0, backend.accounts.get(id).score);
    }

    /** Opens the TTS screen from the main grid (menu 22) and waits for the server's voices and prices. */
    static AETTSActivity openTts(AEMainActivity main) throws Exception {
        tapGrid(main, 22);
        Intent next = TestSupport.nextStarted();
        assertEquals(AETTSActivity.class.getName(), next.getComponent().getClassName());
        AETTSActivity tts = TestSupport.open(next);
        // The price info and the selected voice both come from the server; pressing OK before they
        // arrive would not exercise the real path.
        assertTrue("config loaded", TestSupport.waitFor(() -> tts.priceInfo != null && tts.selectedVoice != null));
        return tts;
    }

    /** Taps the main grid's item of the given menu code, as its click listener does with the item's position. */
    static void tapGrid(AEMainActivity main, int code) {
        // Searches the items one by one for the menu code; the position found is what the grid's
        // click listener would pass. If no item has the code, the test fails with an
        // AssertionError.
        for (int i = 0; i < main.menuAdapter.items.size(); i++) {
            if (((unnamed.MenuItemData) main.menuAdapter.items.get(i)).code == code) {
                AEMainActivity.handleMenuAction(main, i);
                return;
            }
        }
        throw new AssertionError("no grid item " + code);
    }

    /** Types the text, presses OK and returns the task the server made for it. */
    static JSONObject speak(AEMainActivity main, String text, BackendServer backend) throws Exception {
        AETTSActivity tts = openTts(main);
        int before = backend.tasks.size();
        tts.textInput.setText(text);
        tts.findViewById(R.id.btn_ok).performClick();
        assertTrue("task created", TestSupport.waitFor(() -> backend.tasks.size() > before));
        JSONObject task = backend.tasks.get(0);
        assertEquals("FINISHED", task.getString("status"));
        return task;
    }

    /** The server's file behind a task's first output URL. */
    static File output(BackendServer backend, JSONObject task) {
        // The first media output's path is a URL; the part after "/files/" (7 characters) is the
        // URL-encoded file name under backend.dataDir, so ".../files/a%20b.mp3" maps to dataDir/"a
        // b.mp3".
        String url = task.getJSONArray("mediaOutputs").getJSONObject(0).getString("path");
        File f = new File(backend.dataDir, android.net.Uri.decode(url.substring(url.indexOf("/files/") + 7)));
        assertTrue(f + " exists", f.isFile());
        return f;
    }

    static boolean dialogSays(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so an earlier dismissed dialog with the same
        // text does not match.
        return d != null && d.isShowing() && hasText(d.getWindow().getDecorView(), text);
    }

    static boolean toastSays(String text) {
        return ShadowToast.getLatestToast() != null && hasText(ShadowToast.getLatestToast().getView(), text);
    }

    static boolean hasText(View v, String text) {
        // Searches the view tree depth-first; a TextView matches when its text contains the wanted
        // string, even if the texts are not equal.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
