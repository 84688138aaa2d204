package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEOtherSettingActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.ActivityAction;
import unnamed.MainActivityLaunchTask;

/** J46: turning off the time stamp in Other settings is stored, and the next export is named without it. */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void timestampSwitchOffNamesExportsWithoutTime() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        shadowOf(main).clickMenuItem(R.id.action_account);
        AEAccountCenterActivity center = TestSupport.open(TestSupport.nextStarted());
        TestSupport.clickRowWithText(center.menuRecyclerView, center.getString(R.string.qtsz));
        Intent next = TestSupport.nextStarted();
        assertEquals(AEOtherSettingActivity.class.getName(), next.getComponent().getClassName());
        AEOtherSettingActivity settings = TestSupport.open(next);
        assertTrue(settings.timestampSwitch.isChecked());
        assertEquals(settings.getString(R.string.lr, "file_205742.mp3"), settings.filenameExampleText.getText().toString());

        // off asks first; the user confirms
        Dialog before = ShadowDialog.getLatestDialog();
        settings.timestampSwitch.performClick();
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("stored", TestSupport.waitFor(() -> !ActivityAction.getInstance(app).getBoolean("PREF_KEY_FILE_NAME_TIMESTAMP", true)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(settings.getString(R.string.lr, "file.mp3"), settings.filenameExampleText.getText().toString());

        // a fade export is now named without the _HHmmss time
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 2);
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 3).run();
        com.garrolix.aextrator.activity.AEAudioFadeActivity fade = TestSupport.open(TestSupport.nextStarted());
        assertTrue("probed", TestSupport.waitFor(() -> fade.durationSeconds > 1.9));
        fade.findViewById(R.id.btn_ok).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        String out = FadeTest.lastRecord(app, 3);
        assertNotNull(out);
        assertTrue(out, new File(out).isFile());
        assertFalse(out, new File(out).getName().matches(".*_\\d{6}\\.mp3"));
    }
}
