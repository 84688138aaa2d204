package com.garrolix.aextrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import stubs.backend.BackendServer;
import unnamed.MediaOutput;
import unnamed.TaskItem;

/** J44: the server jobs' tasks list under "remote tasks"; tapping one downloads its output and opens it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTasksTest {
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

        shadowOf(main).clickMenuItem(R.id.action_account);
        AEAccountCenterActivity center = TestSupport.open(TestSupport.nextStarted());
        clickRowWithText(center.menuRecyclerView, center.getString(R.string.yrw));
        Intent next = TestSupport.nextStarted();
        assertEquals(AERecordsRemoteActivity.class.getName(), next.getComponent().getClassName());
        AERecordsRemoteActivity remote = TestSupport.open(next);
        assertTrue("listed", TestSupport.waitFor(() -> remote.items.size() == 2));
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
