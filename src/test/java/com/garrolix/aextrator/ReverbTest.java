/*
 * Renders a 0.4 s 440 Hz tone padded with silence to 2.5 s through the reverb screen and measures
 * loudness in the exported file. The echo must sit where the input is silent. openReverb must run
 * first in each test because it sets the backend, account id and beep fields that assertEcho and
 * the refusal test read. A short window inside the tone serves as the reference level, and the
 * echo window starts shortly after the delay, so the thresholds compare the echo with the direct
 * sound.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;
import org.robolectric.shadows.ShadowToast;

/** A short beep through a reverb preset or custom settings comes back with its echo after the delay. */
@RunWith(RobolectricTestRunner.class)
public class ReverbTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void backingPresetEchoesTheBeepAfterOneSecond() throws Exception {
        AEReverbActivity reverb = openReverb();
        reverb.typeGroup.check(R.id.rb_backing);
        // Checking the preset radio button sets delayMs to 1000 on the screen; the echo window
        // then starts at 1.1 s, which is inside the padded silence after the 0.4 s tone.
        assertEquals(1000, reverb.delayMs);
        assertEcho(reverb, 1.1);
    }

    @Test
    public void customSettingsEchoTheBeepAfterTheChosenDelay() throws Exception {
        AEReverbActivity reverb = openReverb();
        reverb.typeGroup.check(R.id.rb_custom);
        // Gains and decay are set through the seek bars; only the delay is checked numerically.
        reverb.inputGainBar.setProgress(80);
        reverb.outputGainBar.setProgress(90);
        reverb.decayBar.setProgress(50);
        reverb.findViewById(R.id.ll_delay).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delay dialog's input is found by walking its views, because the dialog has no known
        // id for it.
        editText(ask.getWindow().getDecorView()).setText("1500");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With 1500 ms the echo window moves to 1.6 s, still before the 2.5 s end of the padded
        // input.
        assertTrue("delay set", TestSupport.waitFor(() -> reverb.delayMs == 1500));
        assertEcho(reverb, 1.6);
    }

    /**
     * Set by openReverb and read later by assertEcho and noReverbTypeIsRefused.
     */
    private BackendServer backend;
    private long id;
    private File beep;

    /** Logs in with score and opens the reverb screen from the grid on a 0.4 s beep followed by silence. */
    private AEReverbActivity openReverb() throws Exception {
        backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        id = FadeTest.loginAndSignIn(main, (AEApp) TestSupport.app(), backend);
        beep = new File(tmp.getRoot(), "beep.mp3");
        // ffmpeg writes a stereo file whose tone lasts 0.4 s; apad then fills it with silence to a
        // total of 2.5 s.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=0.4",
                "-af", "apad=whole_dur=2.5", "-ac", "2", beep.getPath());

        // Launching with the beep's path opens the reverb screen, and waiting until media is
        // non-null ensures the probe finished before any control is used.
        new MainActivityLaunchTask(main, new String[]{beep.getPath()}, 13).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEReverbActivity.class.getName(), next.getComponent().getClassName());
        AEReverbActivity reverb = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> reverb.media != null));
        return reverb;
    }

    /** Exports, and checks the output sounds where the input was silent: the echo at echoStart s. */
    private void assertEcho(AEReverbActivity reverb, double echoStart) throws Exception {
        reverb.findViewById(R.id.btn_ok).performClick();
        // Export costs 2 score from the sign-in amount, so the charge is confirmed before the
        // output is read.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        String out = FadeTest.lastRecord((AEApp) TestSupport.app(), 19);
        assertNotNull("history row", out);
        // The reference level is measured at 0.1 s, inside the tone.
        double direct = FadeTest.rms(new File(out), 0.1, 0.2);
        double echo = FadeTest.rms(new File(out), echoStart, 0.2);
        // Checks that the input really is below a fiftieth of the direct level there, so any sound
        // found in the output can only come from the reverb.
        assertTrue("input silent there", FadeTest.rms(beep, echoStart, 0.2) < direct / 50);
        // The echo must exceed a fifth of the direct level.
        assertTrue("echo " + echo + " of direct " + direct, echo > direct / 5);
    }

    /**
     * Depth-first search that returns the first EditText at or below the view, or null when there
     * is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void noReverbTypeIsRefused() throws Exception {
        AEReverbActivity reverb = openReverb();
        reverb.typeGroup.check(R.id.rb_none);
        reverb.findViewById(R.id.btn_ok).performClick();

        String refused = reverb.getString(R.string.nhxhmyxzhxlxo);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), refused)));
        // The pause gives any export time to finish, so that the checks for no history row and an
        // unchanged score mean something.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord((AEApp) TestSupport.app(), 28));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
