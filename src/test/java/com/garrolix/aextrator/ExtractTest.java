package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AETasksActivity;
import com.garrolix.aextrator.service.ProccessService;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.FormatItem;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.MenuItemData;
import unnamed.NativeMediaExecutor;
import unnamed.RankedItem;
import org.robolectric.shadows.ShadowToast;

/**
 * J04, J05: convert a picked mp3 to WAV; the task queue's service runs it, records it and charges
 * the score. Without score the conversion is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractTest {

    @Test
    public void aPickedMp3IsConvertedToWavByTheTaskService() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = logInWithSignInScore(main, app, backend);
        int scoreBefore = backend.accounts.get(id).score;
        File mp3 = TestSupport.tone(new File(app.getCacheDir(), "picked"), "song one.mp3", 2);

        pickAndChoose(main, app, "wav", mp3);

        Intent next = TestSupport.nextStarted();
        assertEquals(AETasksActivity.class.getName(), next.getComponent().getClassName());
        AETasksActivity tasks = TestSupport.open(next);
        assertEquals(1, app.getTasks().size());
        tasks.findViewById(R.id.btn_ok).performClick();

        // the start button asks for the foreground service; Robolectric only records that, so the
        // test runs the recorded intent through ServiceController as the platform would
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !ProccessService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull("service asked for", service);
        Robolectric.buildService(ProccessService.class, service).create().startCommand(0, 1);
        RankedItem task = (RankedItem) app.getTasks().get(0);
        assertTrue("task finished", TestSupport.waitFor(() -> task.status == 3 && app.pendingCount == 0));

        MediaProbeResult out = NativeMediaExecutor.parseResult(task.targetFile.getPath());
        assertNotNull(out);
        assertTrue(task.targetFile.getName().endsWith(".wav"));
        assertEquals(2.0, out.duration, 0.2);
        assertEquals(2, out.audioStreams.get(0).channels);
        try (Cursor c = app.database.rawQuery("select type from t_record where target_file = ?", task.targetFile.getAbsolutePath())) {
            assertTrue("recorded", c.moveToFirst());
        }
        // the task list, polling every second, shows the queue as done
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(tasks.getString(R.string.zmwc), ((androidx.appcompat.widget.Toolbar) tasks.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(tasks.getString(R.string.zzzhz, 1, 1), ((TextView) tasks.findViewById(R.id.btn_ok)).getText().toString());
        int price = app.config.getInteger("extract_score");
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == scoreBefore - price));
    }

    @Test
    public void anAccountShortOfScoreIsAskedForScoreAndNothingIsQueued() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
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
        String asked = extract.getString(R.string.lib_plugins_ndjfyjbzhymjf, price);
        assertTrue("asked for score", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked)));
        assertTrue(app.getTasks().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Taps the grid's extract item, answers the file picker with the files, chooses the output
     * format with the given extension on the extract screen and presses next; returns that screen.
     */
    static AEExtractActivity pickAndChoose(AEMainActivity main, AEApp app, String extension, File... files) throws Exception {
        GridView grid = main.findViewById(R.id.gv_menus);
        int position = -1;
        for (int i = 0; i < main.menuAdapter.items.size(); i++) {
            if (((MenuItemData) main.menuAdapter.items.get(i)).code == 1) position = i;
        }
        grid.performItemClick(null, position, position);
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("picker opened", pick);
        shadowOf(app).clearNextStartedActivities();
        // stands in for the file library screen: it answers with a file listing the picked paths
        List<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        File list = new File(app.getCacheDir(), "picked.json");
        Files.write(list.toPath(), JSON.toJSONString(paths).getBytes(StandardCharsets.UTF_8));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_FILES", list.getPath()));
        Intent next = TestSupport.nextStarted();
        assertEquals(AEExtractActivity.class.getName(), next.getComponent().getClassName());
        AEExtractActivity extract = TestSupport.open(next);

        // the formats come from t_format
        ListView formats = extract.findViewById(R.id.lv_templates);
        assertTrue("formats listed", TestSupport.waitFor(() -> extract.adapter.items != null && !extract.adapter.items.isEmpty()));
        int row = -1;
        for (int i = 0; i < extract.adapter.items.size(); i++) {
            FormatItem item = (FormatItem) extract.adapter.items.get(i);
            if (item.type == 0 && extension.equals(item.getExtension())) row = i;
        }
        formats.performItemClick(null, row, row);
        extract.findViewById(R.id.btn_next).performClick();
        return extract;
    }

    static boolean shows(View view, String text) {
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

        String refused = extract.getString(R.string.fvipzdzcbgyphy, 1, extract.getString(R.string.wxz));
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && shows(ShadowToast.getLatestToast().getView(), refused)));
        Thread.sleep(1000);
        assertTrue(app.getTasks().isEmpty());
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
