/*
 * Exercises the app's start path under Robolectric: the welcome screen and its terms dialog, how a
 * launcher, share or view intent leads on to the main screen, and the analytics launch event and
 * crash handler set at start. It also covers the native crash catcher that the online config arms.
 * Before each test, setUp calls the backend, grantAll and resetPreferences, so a test starts with
 * the terms unaccepted unless it writes APP_USER_AGREEMENT itself. Moves between screens are read
 * from TestSupport.nextStarted, which gives the next started intent, or null when none was
 * started.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;

import android.widget.GridView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEWelcomeActivity;
import com.garrolix.libs.android.plugins.ntcrash.NativeCrashCatcher;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.media.NativeMedia;
import unnamed.ActivityAction;
import unnamed.AnalyticsTracker;
import unnamed.AudioKitStorage;
import unnamed.CrashHandler;
import unnamed.CrashReportingHandler;
import unnamed.HttpClient2;
import unnamed.MatomoTracker;

/** The launcher, its terms dialog, the import of a shared file, and the tool grid; the launch step; the online config's native crash catcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.grantAll();
        TestSupport.resetPreferences();
    }

    private AEWelcomeActivity launch(Intent intent) {
        return TestSupport.open(AEWelcomeActivity.class, intent);
    }

    /**
     * The waitFor result is not checked: if no dialog shows in time, whatever ShadowDialog last
     * held, possibly null, is returned.
     */
    private Dialog termsDialog() throws InterruptedException {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingToTheTermsOpensTheToolGrid() throws Exception {
        launch(TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName()));
        Dialog dialog = termsDialog();

        // Agree without the box ticked: the dialog stays and nothing starts
        dialog.findViewById(R.id.tv_agree).performClick();
        // With the box unticked, tapping agree leaves the dialog up; the decline test shows the
        // preference stays false without agreement.
        assertTrue(dialog.isShowing());

        ((CompoundButton) dialog.findViewById(R.id.accb_agree)).setChecked(true);
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        // Accepting both closes the dialog and stores APP_USER_AGREEMENT as true, which later
        // launches read to skip the terms.
        assertTrue(ActivityAction.getPreferences(TestSupport.app()).getBoolean("APP_USER_AGREEMENT", false));

        Intent next = TestSupport.nextStarted();
        assertNotNull("the welcome screen hands on to the main screen", next);
        assertEquals(AEMainActivity.class.getName(), next.getComponent().getClassName());
        AEMainActivity main = TestSupport.open(next);
        GridView grid = main.findViewById(R.id.gv_menus);
        // More than 30 entries shows the full tool list was loaded into the grid adapter.
        assertTrue("the tool grid lists the tools", grid.getAdapter().getCount() > 30);
    }

    @Test
    public void decliningTheTermsClosesTheApp() throws Exception {
        AEWelcomeActivity welcome = launch(new Intent(Intent.ACTION_MAIN));
        termsDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(ActivityAction.getPreferences(TestSupport.app()).getBoolean("APP_USER_AGREEMENT", false));
        // Declining finishes the welcome screen without starting any other activity.
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void aSharedFileIsImportedIntoTheKitFolder() throws Exception {
        // Pre-accepting the terms lets the share go straight to import, with no terms dialog to
        // answer.
        ActivityAction.getInstance(TestSupport.app()).putBoolean(true, "APP_USER_AGREEMENT", true);
        // The name contains a space, and the import is expected to keep that name unchanged in the
        // kit folder.
        File song = TestSupport.tone(new File(TestSupport.app().getCacheDir(), "shared"), "my song.mp3", 1);
        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/mpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(song));
        launch(share);

        // the import ends with a notice; its OK goes on to the main screen
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = TestSupport.nextStarted();
        assertNotNull(next);
        assertEquals(AEMainActivity.class.getName(), next.getComponent().getClassName());
        File kit = new File(AudioKitStorage.getKitStorageDir(TestSupport.app()));
        File imported = new File(kit, "my song.mp3");
        assertTrue("imported into " + Arrays.toString(kit.list()), imported.isFile());
        // The imported file must match the shared one byte for byte, not merely exist.
        assertTrue(Arrays.equals(Files.readAllBytes(song.toPath()), Files.readAllBytes(imported.toPath())));
    }

    @Test
    public void aViewedPathWithoutSchemeGoesOnToTheMainScreen() throws Exception {
        ActivityAction.getInstance(TestSupport.app()).putBoolean(true, "APP_USER_AGREEMENT", true);
        // A URI parsed from a bare file name has no scheme, yet the launch must still hand on to
        // the main screen.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("song.mp3")));
        Intent next = TestSupport.nextStarted();
        assertNotNull(next);
        assertEquals(AEMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With a statistics site in the config, the launch is tracked and the app's crash handler takes uncaught errors. */
    @Test
    public void theLaunchIsTrackedAndTheCrashHandlerInstalled() throws Exception {
        AEApp app = (AEApp) TestSupport.app();
        assertTrue("app started", TestSupport.waitFor(() -> app.initialized));
        // the shipped config names no site: add its tracker as the app's start-up does for one
        app.config.put("matomo_app_id", "7");
        // The tracker is built and registered by hand after start-up, so the next startApp sends
        // through it with the idsite just put in the config.
        MatomoTracker tracker = AnalyticsTracker.createTracker(3);
        tracker.init(app, app.config);
        AnalyticsTracker.getInstance().trackers.add(tracker);
        // Cleared so that only forms sent by the launch below are searched.
        HttpClient2.trackedForms.clear();
        // The default handler is process-wide; saving it here and restoring it in finally keeps
        // the app's handler from leaking into later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            TestSupport.startApp();
            assertTrue("launch tracked", TestSupport.waitFor(() -> HttpClient2.trackedForms.stream()
                    .anyMatch(f -> "https://Launch".equals(f.get("url")) && "7".equals(f.get("idsite")))));
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportingHandler);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aNativeCrashIsRecordedOnceTheConfigAsksForIt() throws Exception {
        NativeMedia.crashRecords.clear();
        CrashHandler.reports.clear();
        // Clearing any handler left from earlier runs makes the report counted below come only
        // from this test's arming.
        NativeCrashCatcher.setOnNativeCrashHandler(null);
        // the config's swallow_native_crash counts from the second config load on
        TestSupport.startApp();
        Activity main = TestSupport.startApp();
        // The stub native layer records the arming as a string listing the caught codes; its
        // presence proves the second config load armed the catcher.
        assertTrue("catcher armed", TestSupport.waitFor(() -> NativeMedia.crashRecords.contains("catch [4, 6, 7, 8, 11]")));

        // a crash while the player plays a video names the screen and the player's command
        File video = new File(TestSupport.app().getCacheDir(), "crash clip.mp4");
        // Five seconds of a 160x120 test pattern with a 440 Hz tone, long enough for playback to
        // be under way when the crash is raised.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=5:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=5", "-shortest", video.getPath()).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        assertTrue(XgmPlayerActivity.startPlayFileNoUiThread(main, video.getPath(), "clip"));
        XgmPlayerActivity player = TestSupport.open(TestSupport.nextStarted());
        // Waiting past 0.5 s ensures the player is running a command, whose path the report must
        // contain.
        assertTrue("plays", TestSupport.waitFor(() -> player.currentPosition > 0.5));
        NativeCrashCatcher.throwNativeCrash(11);
        // The report is checked right after the throw with no wait, so the handler must record it
        // during the throwNativeCrash call.
        assertEquals(1, CrashHandler.reports.size());
        String report = CrashHandler.reports.get(0);
        // The report's lines are CRLF-separated: first the signal name, SIGSEGV for code 11, then
        // the simple class name of the screen in front.
        assertTrue(report, report.startsWith("SIGSEGV\r\n" + XgmPlayerActivity.class.getSimpleName() + "\r\n"));
        assertTrue(report, report.contains(video.getPath()));
        // The player is closed so that its playback does not outlive this test.
        player.finish();
    }
}
