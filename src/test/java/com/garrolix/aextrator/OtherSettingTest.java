/*
 * Drives the Other settings screen, reached from the account centre, and checks what its switches
 * change elsewhere in the app. The first test turns the time stamp off through its confirm dialog,
 * then checks the stored preference, the example name and the name of a fade export. The second
 * test checks the waveform handed to the volume screen before and after the real-wave switch. It
 * also checks the language list and where the history's play button leads once the player switch
 * is on.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEOtherSettingActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AEVolumeActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.ActivityAction;
import unnamed.AudioClip;
import unnamed.MainActivityLaunchTask;
import unnamed.RecordDao;

/** Turning off the time stamp in Other settings is stored, and the next export is named without it. */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void timestampSwitchOffNamesExportsWithoutTime() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // loginAndSignIn returns the backend account id, which is used below to read the score the
        // export charges.
        long id = FadeTest.loginAndSignIn(main, app, backend);

        shadowOf(main).clickMenuItem(R.id.action_account);
        AEAccountCenterActivity center = TestSupport.open(TestSupport.nextStarted());
        TestSupport.clickRowWithText(center.menuRecyclerView, center.getString(R.string.qtsz));
        Intent next = TestSupport.nextStarted();
        assertEquals(AEOtherSettingActivity.class.getName(), next.getComponent().getClassName());
        AEOtherSettingActivity settings = TestSupport.open(next);
        // The switch starts checked, and the example shows a name with a six-digit time suffix.
        assertTrue(settings.timestampSwitch.isChecked());
        assertEquals(settings.getString(R.string.lr, "file_205742.mp3"), settings.filenameExampleText.getText().toString());

        // off asks first; the user confirms
        Dialog before = ShadowDialog.getLatestDialog();
        settings.timestampSwitch.performClick();
        // Compares against the dialog captured before the click, so a dialog left from earlier
        // steps cannot satisfy the wait.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reads PREF_KEY_FILE_NAME_TIMESTAMP with a default of true, so this passes only once
        // false has been written.
        assertTrue("stored", TestSupport.waitFor(() -> !ActivityAction.getInstance(app).getBoolean("PREF_KEY_FILE_NAME_TIMESTAMP", true)));
        // Runs the main-looper tasks posted within the next second, so the example text is updated
        // before it is compared.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(settings.getString(R.string.lr, "file.mp3"), settings.filenameExampleText.getText().toString());

        // a fade export is now named without the _HHmmss time
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 2);
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 3).run();
        com.garrolix.aextrator.activity.AEAudioFadeActivity fade = TestSupport.open(TestSupport.nextStarted());
        // The tone is 2 seconds long, so a duration above 1.9 means the screen has finished
        // probing the file.
        assertTrue("probed", TestSupport.waitFor(() -> fade.durationSeconds > 1.9));
        fade.findViewById(R.id.btn_ok).performClick();
        // The export is charged exactly 2 points below the sign-in score.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        String out = FadeTest.lastRecord(app, 3);
        assertNotNull(out);
        assertTrue(out, new File(out).isFile());
        // With the stamp off, the name may not end in an underscore, six digits and .mp3, as
        // file_205742.mp3 did.
        assertFalse(out, new File(out).getName().matches(".*_\\d{6}\\.mp3"));
    }

    /**
     * The real-wave switch decides whether a tool screen gets peaks or the static picture, the
     * player switch sends "play" in the history to the built-in video player, and the language
     * list offers only the shipped texts.
     */
    @Test
    public void switchesPickWaveformAndPlayerAndOnlyShippedLanguagesAreOffered() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 2);
        app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_VOLUME"));
        // With the real-wave switch at its default, the volume screen is handed an empty array
        // rather than null.
        assertEquals("off by default: no peaks read", 0, volumeWave(main, tone).length);

        shadowOf(main).clickMenuItem(R.id.action_account);
        AEAccountCenterActivity center = TestSupport.open(TestSupport.nextStarted());
        TestSupport.clickRowWithText(center.menuRecyclerView, center.getString(R.string.qtsz));
        AEOtherSettingActivity settings = TestSupport.open(TestSupport.nextStarted());

        settings.languagesLayout.performClick();
        ListAdapter languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        // Exactly two languages: the lib_plugins_gsxt string first and English second.
        assertEquals(2, languages.getCount());
        assertEquals(settings.getString(R.string.lib_plugins_gsxt), languages.getItem(0));
        assertEquals("English", languages.getItem(1));
        ShadowDialog.getLatestDialog().dismiss();

        settings.realWaveSwitch.performClick();
        settings.playerSwitch.performClick();
        // Only the real-wave switch bears on this check: the array now holds more than one peak.
        assertTrue("real peaks", volumeWave(main, tone).length > 1);

        AudioClip record = new AudioClip();
        record.type = 10;
        record.file = tone;
        // Inserts a history row of type 10 directly, so the history screen lists the tone without
        // any tool having run.
        RecordDao.insert(app.database, record);
        TestSupport.clickRowWithText(center.menuRecyclerView, center.getString(R.string.zhjl));
        AERecordActivity history = TestSupport.open(TestSupport.nextStarted());
        assertTrue(TestSupport.waitFor(() -> HistoryTest.rowView(history, "tone.mp3") != null));
        HistoryTest.rowView(history, "tone.mp3").findViewById(R.id.btn_play).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(XgmPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player receives the file's absolute path in KEY_DATA_2.
        assertEquals(tone.getAbsolutePath(), next.getStringExtra("KEY_DATA_2"));
    }

    /** Opens the volume screen for the file as the main screen does; the peaks it was handed. */
    private static float[] volumeWave(AEMainActivity main, File file) throws Exception {
        // Code 4 makes the launch task start the volume screen for the file, which the next line
        // relies on.
        new MainActivityLaunchTask(main, new String[]{file.getPath()}, 4).run();
        AEVolumeActivity volume = TestSupport.open(TestSupport.nextStarted());
        // waveData stays null until the screen has it, so the wait ensures the returned array is
        // the one the screen was given.
        assertTrue("wave read", TestSupport.waitFor(() -> volume.waveData != null));
        return volume.waveData;
    }
}
