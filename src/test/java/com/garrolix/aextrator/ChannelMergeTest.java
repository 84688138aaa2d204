/*
 * Tests the channel-merge screen opened through MainMenuAction with code 12. A stereo layout
 * filled with two 2 s tones yields a two-channel FLAC, a history row of type 15 and a charge of 3.
 * The 5.1 layout shows the VIP dialog and writes nothing until the backend marks the account VIP
 * and the app reloads the user. It then yields a six-channel FLAC without charge. fill answers
 * each slot's picker with its own tone.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEChannelMergeActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AccountManager;
import unnamed.MainMenuAction;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;

/** Merge files into the channels of a layout; the FLAC has the layout's channel count. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMergeTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void channelMergeBuildsAStereoFlacFromTwoFiles() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        AEChannelMergeActivity merge = openMerge(main);

        fill(merge, app, R.id.v_fl, R.id.v_fr);
        merge.findViewById(R.id.btn_ok).performClick();
        // A stereo merge charges exactly 3 below the sign-in score.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 3));

        String out = FadeTest.lastRecord(app, 15);
        assertNotNull("history row", out);
        assertTrue(out, out.endsWith(".flac"));
        MediaProbeResult probe = NativeMediaExecutor.parseResult(out);
        assertEquals(2, probe.audioStreams.get(0).channels);
        // The 2 s inputs give an output of about 2 s.
        assertEquals(2.0, probe.duration, 0.2);
    }

    @Test
    public void surroundMergeNeedsVipAndThenBuildsASixChannelFlac() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        AEChannelMergeActivity merge = openMerge(main);
        // Choosing 5.1 requires six slots, filled in order FL, FR, FC, BL, BR, LFE.
        merge.channelTypeGroup.check(R.id.rb_5_1);
        fill(merge, app, R.id.v_fl, R.id.v_fr, R.id.v_fc, R.id.v_bl, R.id.v_br, R.id.v_lfe);

        merge.findViewById(R.id.btn_ok).performClick();
        String needVip = merge.getString(R.string.lib_plugins_cgnzszdhykf);
        assertTrue("asked for VIP", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ExtractTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), needVip)));
        // No history row may exist while VIP is refused.
        assertNull(FadeTest.lastRecord(app, 15));

        // the account becomes VIP; the app reloads it
        backend.adminSetAccount(id, true, BackendServer.SIGN_IN_SCORE);
        // The callback does nothing; the test instead polls app.userInfo.vip until the reload
        // lands.
        AccountManager.getInstance().loadUserInfo(app, (user, ok) -> { });
        assertTrue("vip", TestSupport.waitFor(() -> app.userInfo.vip));
        merge.findViewById(R.id.btn_ok).performClick();
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 15) != null));
        assertEquals(6, NativeMediaExecutor.parseResult(FadeTest.lastRecord(app, 15)).audioStreams.get(0).channels);
        // VIP use costs no score
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** Opens the channel merge screen from the grid's menu action. */
    static AEChannelMergeActivity openMerge(AEMainActivity main) throws Exception {
        // Runs the menu action for code 12 directly instead of tapping the grid.
        new MainMenuAction(main, 12).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEChannelMergeActivity.class.getName(), next.getComponent().getClassName());
        return TestSupport.open(next);
    }

    /** Taps each slot's icon and answers its file picker with a tone. */
    void fill(AEChannelMergeActivity merge, AEApp app, int... slots) throws Exception {
        for (int i = 0; i < slots.length; i++) {
            // Each slot gets a distinct 2 s tone file named after its index, slot0.mp3, slot1.mp3
            // and so on.
            File tone = TestSupport.tone(tmp.getRoot(), "slot" + i + ".mp3", 2);
            merge.findViewById(slots[i]).findViewById(R.id.fl_icon).performClick();
            TagTest.answerPicker(merge, app, tone);
            // Waits until the screen resets selectedChannel to -1 after the pick before the next
            // slot's icon is tapped.
            TestSupport.waitFor(() -> merge.selectedChannel == -1);
        }
    }
}
