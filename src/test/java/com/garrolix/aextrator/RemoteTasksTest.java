package com.garrolix.aextrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.MediaOutput;
import unnamed.TaskItem;

/** The server jobs' tasks list under "remote tasks"; tapping one downloads its output and opens it,
 * a long press copies it to a folder. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTasksTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theJobsTasksListAndTheirOutputDownloads() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        backend.adminSetAccount(id, false, 20);
        JSONObject midi = ToMidiTest.convert(main, TestSupport.tone(tmp.getRoot(), "tone.mp3", 3), backend);
        JSONObject speech = TtsTest.speak(main, TtsTest.TEXT, backend);

        AERecordsRemoteActivity remote = openRemote(main, 2);
        assertEquals(speech.getLong("id"), ((TaskItem) remote.items.get(0)).id);
        assertEquals(midi.getLong("id"), ((TaskItem) remote.items.get(1)).id);

        // the user taps the speech task's row: its mp3 is downloaded and offered to a player
        int row = remote.adapter.items.indexOf(remote.items.get(0));
        remote.listView.performItemClick(null, row, row);
        Intent chooser = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/mpeg", view.getType());
        File local = new File(((MediaOutput) ((TaskItem) remote.items.get(0)).mediaOutputs.get(0)).path);
        assertArrayEquals(Files.readAllBytes(TtsTest.output(backend, speech).toPath()), Files.readAllBytes(local.toPath()));
    }

    @Test
    public void aTasksOutputIsCopiedToAPickedFolder() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        backend.adminSetAccount(FadeTest.loginAndSignIn(main, app, backend), false, 20);
        JSONObject speech = TtsTest.speak(main, TtsTest.TEXT, backend);
        AERecordsRemoteActivity remote = openRemote(main, 1);

        // a long press on the task row downloads its output and asks where to copy it
        int row = remote.adapter.items.indexOf(remote.items.get(0));
        remote.listView.getOnItemLongClickListener().onItemLongClick(remote.listView, null, row, row);
        assertTrue("copy to", TestSupport.waitFor(() -> ExtractTest.shows(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), remote.getString(R.string.fzdnl))));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        // "choose a folder": the system folder picker answers with the test's folder
        ShadowActivity.IntentForResult pick = TestSupport.startedForResult(remote);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        File folder = tmp.newFolder("exported");
        shadowOf(remote).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));

        File local = new File(((MediaOutput) ((TaskItem) remote.items.get(0)).mediaOutputs.get(0)).path);
        assertTrue("copied", TestSupport.waitFor(() -> ExtractTest.shows(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), remote.getString(R.string.wjfzcg))));
        // (a file Uri's folder adds the mime type's extension once more: "….mp3.mp3"; a SAF tree does not)
        File[] copies = folder.listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().startsWith(local.getName()));
        assertArrayEquals(Files.readAllBytes(TtsTest.output(backend, speech).toPath()), Files.readAllBytes(copies[0].toPath()));
    }

    @Test
    public void theLastRowLoadsTheNextPage() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        for (int i = 0; i < 21; i++) {
            backend.tasks.add(new JSONObject().fluentPut("id", 1000 + i).fluentPut("accountId", id)
                    .fluentPut("status", "FINISHED").fluentPut("msg", "").fluentPut("created", "2026-12-17 10:00:00")
                    .fluentPut("mediaInputs", new JSONArray()).fluentPut("mediaOutputs", new JSONArray()));
        }
        AERecordsRemoteActivity remote = openRemote(main, 20);

        // a further page exists, so the list ends in the "load more" row; tapping it adds the 21st task
        int last = remote.listView.getAdapter().getCount() - 1;
        assertEquals(3, ((TaskItem) remote.adapter.items.get(last)).viewType);
        remote.listView.performItemClick(null, last, last);
        assertTrue("next page", TestSupport.waitFor(() -> remote.items.size() == 21));
    }

    /** Opens "remote tasks" from the account center the way the user does; waits for the list to show its tasks. */
    private static AERecordsRemoteActivity openRemote(AEMainActivity main, int tasks) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_account);
        AEAccountCenterActivity center = TestSupport.open(TestSupport.nextStarted());
        clickRowWithText(center.menuRecyclerView, center.getString(R.string.yrw));
        Intent next = TestSupport.nextStarted();
        assertEquals(AERecordsRemoteActivity.class.getName(), next.getComponent().getClassName());
        AERecordsRemoteActivity remote = TestSupport.open(next);
        // the rows the list shows, filled by the answer's posted update after it fills the screen's field
        assertTrue("listed", TestSupport.waitFor(() -> remote.items.size() == tasks
                && remote.adapter.items != null && remote.adapter.items.containsAll(remote.items)));
        return remote;
    }

    private static void clickRowWithText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TtsTest.hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
