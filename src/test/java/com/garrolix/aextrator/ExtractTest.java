/*
 * Drives the extract tool through the main screen's grid, a simulated file picker, the format list
 * and the task queue, against the stub backend with real encoding. pickAndChoose carries a set of
 * files from the grid to the pressed next button on the extract screen. start then presses the
 * tasks screen's start button and runs the service it requested, so it must be called after that
 * screen is open. Progress, status and results are read from the RankedItem objects in
 * app.getTasks(), from app.pendingCount and from t_record. firstRow lays out the tasks list so a
 * row's views can be checked, and score checks compare the backend account with
 * BackendServer.SIGN_IN_SCORE or a config price.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AETasksActivity;
import com.garrolix.aextrator.service.ProccessService;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AccountManager;
import unnamed.FormatItem;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.MenuItemData;
import unnamed.NativeMediaExecutor;
import unnamed.RankedItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Convert a picked mp3 to WAV; the task queue's service runs it, records it and charges
 * the score. Without score the conversion is refused and the ways to earn score are offered. A task
 * row shows its state; a running task cancelled from its row stops and leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractTest extends AppTestBase {

    @Test
    public void aPickedMp3IsConvertedToWavByTheTaskService() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // The score is read after the sign-in, so the later charge check subtracts the price from
        // it.
        long id = logInWithSignInScore(main, app, backend);
        int scoreBefore = backend.accounts.get(id).score;
        File mp3 = TestSupport.tone(new File(app.getCacheDir(), "picked"), "song one.mp3", 2);

        pickAndChoose(main, app, "wav", mp3);

        Intent next = TestSupport.nextStarted();
        assertEquals(AETasksActivity.class.getName(), next.getComponent().getClassName());
        AETasksActivity tasks = TestSupport.open(next);
        // Picking one file queues exactly one task before anything runs.
        assertEquals(1, app.getTasks().size());
        start(tasks, app);
        RankedItem task = (RankedItem) app.getTasks().get(0);
        // The wait needs both the task's status at 3 and no pending work counted by the app.
        assertTrue("task finished", TestSupport.waitFor(() -> task.status == 3 && app.pendingCount == 0));

        // The output is judged by probing it: a WAV name, the input's two seconds within 0.2 s and
        // both stereo channels.
        MediaProbeResult out = NativeMediaExecutor.parseResult(task.targetFile.getPath());
        assertNotNull(out);
        assertTrue(task.targetFile.getName().endsWith(".wav"));
        assertEquals(2.0, out.duration, 0.2);
        assertEquals(2, out.audioStreams.get(0).channels);
        // A row in t_record keyed by the absolute output path shows the result was stored in
        // history; try-with-resources closes the cursor.
        try (Cursor c = app.database.rawQuery("select type from t_record where target_file = ?", task.targetFile.getAbsolutePath())) {
            assertTrue("recorded", c.moveToFirst());
        }
        // the task list, polling every second, shows the queue as done
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(tasks.getString(R.string.zmwc), ((androidx.appcompat.widget.Toolbar) tasks.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(tasks.getString(R.string.zzzhz, 1, 1), ((TextView) tasks.findViewById(R.id.btn_ok)).getText().toString());
        View row = firstRow(tasks);
        assertTrue("converted", TestSupport.hasText(row, tasks.getString(R.string.zhcg)));
        // A finished row shows a full bar and hides its delete icon.
        assertEquals(100, ((ProgressBar) row.findViewById(R.id.pb_task)).getProgress());
        assertEquals(View.GONE, row.findViewById(R.id.itv_delete).getVisibility());
        int price = app.config.getInteger("extract_score");
        // The charge may land after the task ends, so the score is polled until it drops by the
        // configured extract price.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == scoreBefore - price));
        // the result notification goes out on the service's channel, without which Android 8 on drops it
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(ProccessService.class.getName(), shadowOf(nm).getNotification(65535).getChannelId());
    }

    @Test
    public void anAccountShortOfScoreIsAskedForScoreAndNothingIsQueued() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Only the anonymous login is done here, with no sign-in, so the account holds no score.
        LoginManager.openLoginActivity(main);
        UnifyLoginActivity login = TestSupport.open(TestSupport.nextStarted());
        ((CompoundButton) login.findViewById(R.id.accb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login_anonymous).performClick();
        // the button's login answers into the screen, which logs in anonymously again and closes
        assertTrue("logged in", TestSupport.waitFor(() -> login.isFinishing() && app.userInfo != null));
        assertEquals(0, backend.accounts.get(app.userInfo.id).score);
        File mp3 = TestSupport.tone(new File(app.getCacheDir(), "picked"), "song two.mp3", 1);

        AEExtractActivity extract = pickAndChoose(main, app, "m4a", mp3);

        int price = app.config.getInteger("extract_score");
        // The expected prompt is the resource string formatted with the price.
        String asked = extract.getString(R.string.lib_plugins_ndjfyjbzhymjf, price);
        assertTrue("asked for score", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked)));
        // A refusal leaves the queue empty and starts no screen.
        assertTrue(app.getTasks().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());

        // "get score" lists the ways to earn it; the daily sign-in opens the account centre
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sign-in row's text is built the same way, with the user's sign-in score passed as a
        // string.
        String signIn = extract.getString(R.string.qwqdhqdsjf, app.userInfo.signScore + "");
        assertTrue("ways listed", TestSupport.waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null));
        ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The scan below stops only at the sign-in row, which must therefore be in the list.
        int row = 0;
        while (!signIn.contentEquals((CharSequence) ways.getAdapter().getItem(row))) row++;
        ways.performItemClick(null, row, row);
        assertEquals(AEAccountCenterActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRunningTaskCancelledFromItsRowStopsAndLeavesTheList() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        logInWithSignInScore(main, app, backend);
        // ten minutes of WAV take the engine seconds to encode as MP3
        File wav = new File(new File(app.getCacheDir(), "picked"), "long.wav");
        wav.getParentFile().mkdirs();
        // The lavfi sine source gives the 600 s of tone; -ac 2 makes it stereo.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=600", "-ac", "2", wav.getPath());

        pickAndChoose(main, app, "mp3", wav);
        AETasksActivity tasks = TestSupport.open(TestSupport.nextStarted());
        RankedItem task = (RankedItem) app.getTasks().get(0);
        start(tasks, app);
        // Status 2 with some progress is the running state the cancel must interrupt.
        assertTrue("running", TestSupport.waitFor(() -> task.status == 2 && task.progress > 0));
        View row = firstRow(tasks);
        // While running, the row shows a percentage and a partly filled bar.
        assertTrue("percent shown", ((TextView) row.findViewById(R.id.tv_status)).getText().toString().endsWith("%"));
        assertTrue(((ProgressBar) row.findViewById(R.id.pb_task)).getProgress() > 0);

        // The delete icon asks for confirmation; the positive button of that dialog confirms the
        // cancel.
        row.findViewById(R.id.itv_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // pendingCount reaching 0 marks the service's work as over after the cancel.
        assertTrue("service done", TestSupport.waitFor(() -> app.pendingCount == 0));
        // the engine stopped part way: no output, and the progress never came near the end
        assertTrue("stopped at " + task.progress, task.progress < 90);
        // Neither the output file nor the file at task.url may remain.
        assertTrue(!task.targetFile.exists() && !new File(task.url).exists());
        // Called only for its refresh, so the adapter reflects the emptied queue.
        firstRow(tasks);
        assertEquals(0, tasks.taskAdapter.getCount());
        assertTrue(app.getTasks().isEmpty());
    }

    /** The tasks screen's first row, after the screen's once-a-second refresh. */
    private static View firstRow(AETasksActivity tasks) {
        // Advancing the main looper's clock by one second lets the scheduled refresh fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = tasks.findViewById(R.id.lv_task);
        // The explicit measure and layout at 1080 by 1920 make the ListView create its row views;
        // getChildAt(0) returns null when it has none, as after the queue empties.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** Presses the task list's start button and runs the service it asks for. */
    static void start(AETasksActivity tasks, AEApp app) {
        tasks.findViewById(R.id.btn_ok).performClick();
        // the start button asks for the foreground service; Robolectric only records that, so the
        // test runs the recorded intent through ServiceController as the platform would
        Intent service = shadowOf(app).getNextStartedService();
        // Other services the button or the app started are skipped until the ProccessService
        // intent comes up.
        while (service != null && !ProccessService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull("service asked for", service);
        // The service is created and given one start command, with flags 0 and start id 1,
        // carrying the recorded intent.
        Robolectric.buildService(ProccessService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void taskProgressRunsUpToAHundredForOneAndTwoStageTasks() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = logInWithSignInScore(main, app, backend);
        // The account is made VIP with its score kept at the sign-in amount, and the user info is
        // reloaded until the app sees the VIP flag.
        backend.adminSetAccount(id, true, BackendServer.SIGN_IN_SCORE);
        AccountManager.getInstance().loadUserInfo(app, (user, ok) -> { });
        assertTrue("vip", TestSupport.waitFor(() -> app.userInfo.vip));
        File dir = new File(app.getCacheDir(), "picked");
        dir.mkdirs();
        File video = new File(dir, "clip.mp4");
        // A three-second clip with MPEG-4 video and AAC audio.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=d=3:s=160x120", "-f", "lavfi",
                "-i", "sine=d=3", "-c:v", "mpeg4", "-c:a", "aac", video.getPath());
        // track 0 is MPEG-H 3D audio, which the engine cannot decode: its task first decodes the
        // file to WAV (ffmpeg takes the default AAC track 1), then converts that (two stages)
        File aac = new File(dir, "two.m4a");
        // Two AAC tracks, the first marked non-default and the second default.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=3", "-f", "lavfi", "-i", "sine=f=880:d=3",
                "-map", "0", "-map", "1", "-c:a", "aac", "-disposition:a:0", "0", "-disposition:a:1", "default", aac.getPath());
        byte[] b = Files.readAllBytes(aac.toPath());
        // ISO-8859-1 maps each byte to one char, so indexes found in the string are byte offsets
        // into b.
        String latin = new String(b, StandardCharsets.ISO_8859_1);
        int entry = latin.indexOf("mp4a");
        // The first mp4a sample entry is renamed mhm1, and the first esds box after it is renamed
        // free, a box type that readers skip.
        System.arraycopy("mhm1".getBytes(StandardCharsets.ISO_8859_1), 0, b, entry, 4);
        System.arraycopy("free".getBytes(StandardCharsets.ISO_8859_1), 0, b, latin.indexOf("esds", entry), 4);
        File mpegh = new File(dir, "mpegh.mp4");
        Files.write(mpegh.toPath(), b);

        // Two files are picked, but three tasks are expected, as asserted below.
        pickAndChoose(main, app, "wav", video, mpegh);
        AETasksActivity tasks = TestSupport.open(TestSupport.nextStarted());
        List<RankedItem> queued = new ArrayList<>(app.getTasks());
        assertEquals(3, queued.size());
        // videoSource is non-null on the task that needs the extra stage.
        assertTrue("two-stage task", queued.stream().anyMatch(t -> t.videoSource != null));
        start(tasks, app);
        // the progress is read every millisecond while the service runs
        int highest = 0;
        // The loop runs until every task reaches status 3 or 30 s pass, idling the main looper
        // each pass so posted updates run, and keeps the highest progress seen.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !queued.stream().allMatch(t -> t.status == 3); Thread.sleep(1)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (RankedItem t : queued) highest = Math.max(highest, t.progress);
        }
        for (RankedItem t : queued) {
            assertEquals(t.title, 3, t.status);
            // Each task must end between 90 and 100, and no reading taken during the run may pass
            // 100.
            assertTrue(t.title + " ends at " + t.progress, t.progress >= 90 && t.progress <= 100);
        }
        assertTrue("highest " + highest, highest <= 100);
    }

    /**
     * Taps the grid's extract item, answers the file picker with the files, chooses the output
     * format with the given extension on the extract screen and presses next; returns that screen.
     */
    static AEExtractActivity pickAndChoose(AEMainActivity main, AEApp app, String extension, File... files) throws Exception {
        // The grid position is found by menu code 1; if several items carry it the last wins, and
        // none leaves -1.
        GridView grid = main.findViewById(R.id.gv_menus);
        int position = -1;
        for (int i = 0; i < main.menuAdapter.items.size(); i++) {
            if (((MenuItemData) main.menuAdapter.items.get(i)).code == 1) position = i;
        }
        grid.performItemClick(null, position, position);
        TestSupport.startedForResult(main);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("picker opened", pick);
        // Clearing the started list leaves the extract screen's intent as the next one read.
        shadowOf(app).clearNextStartedActivities();
        // stands in for the file library screen: it answers with a file listing the picked paths
        List<String> paths = new ArrayList<>();
        // The paths are written as a JSON array to picked.json, and that file's path goes back as
        // KEY_SELECTED_FILES.
        for (File f : files) paths.add(f.getPath());
        File list = new File(app.getCacheDir(), "picked.json");
        Files.write(list.toPath(), JSON.toJSONString(paths).getBytes(StandardCharsets.UTF_8));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_FILES", list.getPath()));
        Intent next = TestSupport.nextStarted();
        assertEquals(AEExtractActivity.class.getName(), next.getComponent().getClassName());
        AEExtractActivity extract = TestSupport.open(next);

        // the formats come from t_format
        ListView formats = extract.findViewById(R.id.lv_templates);
        // The adapter's items are awaited before a row is chosen.
        assertTrue("formats listed", TestSupport.waitFor(() -> extract.adapter.items != null && !extract.adapter.items.isEmpty()));
        int row = -1;
        for (int i = 0; i < extract.adapter.items.size(); i++) {
            FormatItem item = (FormatItem) extract.adapter.items.get(i);
            // Only formats of type 0 with the exact extension match; the last match wins and none
            // leaves row -1.
            if (item.type == 0 && extension.equals(item.getExtension())) row = i;
        }
        formats.performItemClick(null, row, row);
        extract.findViewById(R.id.btn_next).performClick();
        return extract;
    }

    static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose text equals the given string exactly; a partial
        // match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Anonymous login from the login screen, then the daily sign-in for score; returns the account id. */
    static long logInWithSignInScore(Activity main, AEApp app, BackendServer backend) throws Exception {
        LoginManager.openLoginActivity(main);
        UnifyLoginActivity login = TestSupport.open(TestSupport.nextStarted());
        ((CompoundButton) login.findViewById(R.id.accb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login_anonymous).performClick();
        // the button's login answers into the screen, which logs in anonymously again and closes
        assertTrue("logged in", TestSupport.waitFor(() -> login.isFinishing() && app.userInfo != null));
        long id = app.userInfo.id;
        UnifyAccountCenterActivity center = TestSupport.open(new Intent(main, UnifyAccountCenterActivity.class));
        // The add-score button performs the daily sign-in; the wait ends when the backend account
        // holds exactly SIGN_IN_SCORE.
        center.findViewById(R.id.btn_add_score).performClick();
        assertTrue("signed in", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE));
        return id;
    }

    @Test
    public void twoFilesAreRefusedWithoutVip() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = logInWithSignInScore(main, app, backend);
        File dir = new File(app.getCacheDir(), "picked");

        AEExtractActivity extract = pickAndChoose(main, app, "wav", TestSupport.tone(dir, "one.mp3", 1), TestSupport.tone(dir, "two.mp3", 1));

        // The expected toast text is the resource formatted with 1 and a second resource string.
        String refused = extract.getString(R.string.fvipzdzcbgyphy, 1, extract.getString(R.string.wxz));
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && shows(ShadowToast.getLatestToast().getView(), refused)));
        // The extra second means a queued task or a charge, had either happened, would be visible
        // to the checks below.
        Thread.sleep(1000);
        assertTrue(app.getTasks().isEmpty());
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
