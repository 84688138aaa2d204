package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new .lrc is made for a song, lines are stamped at the playback time, typed in, saved and deleted. */
@RunWith(RobolectricTestRunner.class)
public class LrcTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void linesAreStampedAtThePlaybackTimeAndSaved() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        FadeTest.login(main, app);
        File song = TestSupport.tone(tmp.getRoot(), "song.mp3", 8);

        Intent next = BlankTest.tapMenuAndPick(main, 20, song);
        assertEquals(AELrcActivity.class.getName(), next.getComponent().getClassName());
        AELrcActivity lrc = TestSupport.open(next);
        // the source dialog: "new lyrics file", named "song"
        FadeTest.pick(0);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(name).setText("song");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("lrc made", TestSupport.waitFor(() -> lrc.lrcFile != null && lrc.lrcFile.exists()));

        // while the song plays, a line is added at about 1 s and another at about 2.5 s
        // each add and each line's OK saves the file quietly in the background; the test waits for those saves
        assertTrue("playing", TestSupport.waitFor(() -> lrc.currentTime >= 1.0));
        shadowOf(lrc).clickMenuItem(R.id.action_add);
        assertTrue("add saved", TestSupport.waitFor(() -> lines(lrc.lrcFile).size() == 1));
        assertTrue("playing on", TestSupport.waitFor(() -> lrc.currentTime >= 2.5));
        shadowOf(lrc).clickMenuItem(R.id.action_add);
        assertTrue("second add saved", TestSupport.waitFor(() -> lines(lrc.lrcFile).size() == 2));
        RecyclerView rows = lrc.findViewById(R.id.rv_lrcs2);
        for (int i = 0; i < 2; i++) {
            row(rows, i).performClick();
            AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
            String typed = "line " + (i + 1);
            editText(text).setText(typed);
            text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(typed + " saved", TestSupport.waitFor(() -> lines(lrc.lrcFile).stream().anyMatch(l -> l.endsWith(typed))));
        }
        // Save writes the file at once and says so; a quiet save may still be cutting and rewriting it
        int toasts = ShadowToast.shownToastCount();
        lrc.findViewById(R.id.btn_save).performClick();
        String saved = lrc.getString(R.string.gcybcdwj);
        assertTrue("save told", TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts && saved.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tips)).getText())));

        assertEquals("song.lrc", lrc.lrcFile.getName().replaceAll("_\\d{6}", ""));
        AtomicReference<List<String>> read = new AtomicReference<>();
        TestSupport.waitFor(() -> {
            read.set(lines(lrc.lrcFile));
            return read.get().size() == 2;
        });
        List<String> lines = read.get();
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).matches("\\[00:0[12]\\.\\d\\d]line 1"));
        assertTrue(lines.get(1), lines.get(1).matches("\\[00:0[234]\\.\\d\\d]line 2"));

        // deleting a line asks first; OK removes it and saves the file
        row(rows, 1).findViewById(R.id.ll_delete).performClick();
        assertEquals(2, lrc.lrcAdapter.items.size());
        InsertionTest.answerDelete();
        assertEquals(1, lrc.lrcAdapter.items.size());
        assertTrue("saved", TestSupport.waitFor(() -> lines(lrc.lrcFile).size() == 1));
    }

    /** The lines the file holds now; none while it can't be read. */
    private static List<String> lines(File file) {
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return java.util.Collections.emptyList();
        }
    }

    /** The i-th row the list shows, once laid out as on a phone screen. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /** The text field of an input dialog. */
    static EditText editText(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
