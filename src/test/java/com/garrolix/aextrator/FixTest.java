/*
 * Drives the repair tool reached through main menu code 25. The first test signs in to earn score,
 * writes 4096 zero bytes over the middle of a 4-second tone, then runs the repair. It waits for a
 * charge of 2 and checks the history row for type 25: name prefix, a duration near 4 s and audible
 * sound. The second test logs in without signing in, so the account holds zero score; pressing
 * repair must show the score dialog and write nothing.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioFixActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;

/** The repair item re-encodes a damaged mp3 into a whole file, records it and charges score. */
@RunWith(RobolectricTestRunner.class)
public class FixTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void repairReencodesADamagedFile() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File broken = TestSupport.tone(tmp.getRoot(), "broken.mp3", 4);
        // a stretch of garbage in the middle of the stream
        try (RandomAccessFile f = new RandomAccessFile(broken, "rw")) {
            // Seeking to half the file length puts the zero bytes inside the encoded stream rather
            // than at either end.
            f.seek(f.length() / 2);
            f.write(new byte[4096]);
        }

        Intent next = BlankTest.tapMenuAndPick(main, 25, broken);
        assertEquals(AEAudioFixActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(broken.getPath(), next.getStringExtra("KSFP"));
        AEAudioFixActivity fix = TestSupport.open(next);
        fix.findViewById(R.id.btn_ok).performClick();
        // The repair costs 2, taken from the sign-in score.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        // History rows are stored under the same type number as the menu code.
        String out = FadeTest.lastRecord(app, 25);
        assertNotNull("history row", out);
        assertTrue(out, new File(out).getName().startsWith("broken_"));
        MediaProbeResult probe = NativeMediaExecutor.parseResult(out);
        assertEquals(4.0, probe.duration, 0.3);
        // The level is measured from 0.5 s to 1.5 s; above 0.05 shows sound was kept and not
        // replaced by silence.
        assertTrue("sound kept", FadeTest.rms(new File(out), 0.5, 1) > 0.05);
    }

    @Test
    public void repairWithTooLittleScoreAsksForScoreAndWritesNothing() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Only login, no sign-in, so the account keeps a score of 0, checked below.
        long id = FadeTest.login(main, app);
        File song = TestSupport.tone(tmp.getRoot(), "song.mp3", 2);

        AEAudioFixActivity fix = TestSupport.open(BlankTest.tapMenuAndPick(main, 25, song));
        fix.findViewById(R.id.btn_ok).performClick();
        assertTrue("asked", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog text is the plugin string formatted with the cost, 2.
        assertEquals(fix.getString(R.string.lib_plugins_ndjfyjbzhymjf, 2), message.getText().toString());
        // The pause gives an export, if one started, time to show up before the history and score
        // are checked.
        Thread.sleep(500);
        assertNull(FadeTest.lastRecord(app, 25));
        assertEquals(0, backend.accounts.get(id).score);
    }
}
