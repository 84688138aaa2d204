package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CompoundButton;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.NativeMediaExecutor;

/** Voice files between SILK and mp3, through the engine's SILK entries; one score per file. */
@RunWith(RobolectricTestRunner.class)
public class SlkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mp3FilesAreEncodedToSilkWithTheTencentHeader() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File one = TestSupport.tone(tmp.getRoot(), "one.mp3", 2);
        File two = TestSupport.tone(tmp.getRoot(), "two.mp3", 3);

        Intent next = BlankTest.tapMenu(main, 31);
        assertEquals(AEMp3ToSlkActivity.class.getName(), next.getComponent().getClassName());
        AEMp3ToSlkActivity screen = TestSupport.open(next);
        shadowOf(screen).clickMenuItem(R.id.action_add);
        BlankTest.answerPicker(screen, one, two);
        assertTrue("listed", TestSupport.waitFor(() -> screen.audioFiles.size() == 2));
        ((CompoundButton) screen.findViewById(R.id.accb_tx)).setChecked(true);
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        // each file is charged before its history row is written
        assertTrue("history rows", TestSupport.waitFor(() -> records(app, 26).size() == 2));

        List<String> outputs = records(app, 26);
        for (String out : outputs) {
            assertTrue(out, out.endsWith(".slk"));
            byte[] head = new byte[10];
            System.arraycopy(Files.readAllBytes(new File(out).toPath()), 0, head, 0, 10);
            assertEquals("\u0002#!SILK_V3", new String(head, StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void silkFilesAreDecodedToMp3() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File one = silk(TestSupport.tone(tmp.getRoot(), "one.mp3", 2), "one.slk");
        File two = silk(TestSupport.tone(tmp.getRoot(), "two.mp3", 3), "two.amr");

        Intent next = BlankTest.tapMenu(main, 30);
        assertEquals(AESlkToMp3Activity.class.getName(), next.getComponent().getClassName());
        AESlkToMp3Activity screen = TestSupport.open(next);
        shadowOf(screen).clickMenuItem(R.id.action_add);
        BlankTest.answerPicker(screen, one, two);
        // the rows the list shows: the pick fills the field off the UI thread, a posted update shows them
        assertTrue("listed", TestSupport.waitFor(() -> screen.adapter.items.size() == 2));
        assertEquals(View.GONE, screen.emptyTipsView.getVisibility());
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));
        // each file is charged before its history row is written
        assertTrue("history rows", TestSupport.waitFor(() -> records(app, 25).size() == 2));

        List<String> outputs = records(app, 25);
        assertEquals(2.0, NativeMediaExecutor.parseResult(outputs.get(0)).duration, 0.2);
        assertEquals(3.0, NativeMediaExecutor.parseResult(outputs.get(1)).duration, 0.2);
        assertTrue("voice kept", FadeTest.rms(new File(outputs.get(1)), 0.5, 1) > 0.02);
    }

    @Test
    public void silkFilesAreJoinedIntoOneMp3() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        File one = silk(TestSupport.tone(tmp.getRoot(), "one.mp3", 2), "one.slk");
        File two = silk(TestSupport.tone(tmp.getRoot(), "two.mp3", 3), "two.slk");

        AESlkToMp3Activity screen = TestSupport.open(BlankTest.tapMenu(main, 30));
        shadowOf(screen).clickMenuItem(R.id.action_add);
        BlankTest.answerPicker(screen, one, two);
        assertTrue("listed", TestSupport.waitFor(() -> screen.adapter.items.size() == 2));
        ((CompoundButton) screen.findViewById(R.id.accb_concat)).setChecked(true);
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - 2));

        assertTrue("joined", TestSupport.waitFor(() -> records(app, 7).size() == 1));
        assertEquals(0, records(app, 25).size());
        assertEquals(5.0, NativeMediaExecutor.parseResult(records(app, 7).get(0)).duration, 0.3);
    }

    /** A voice file as chat apps keep it: 24 kHz mono SILK, made from the audio with ffmpeg and silk-wasm. */
    static File silk(File audio, String name) throws Exception {
        File pcm = new File(audio.getParentFile(), name + ".pcm");
        File out = new File(audio.getParentFile(), name);
        run("ffmpeg", "-v", "error", "-y", "-i", audio.getPath(), "-f", "s16le", "-ar", "24000", "-ac", "1", pcm.getPath());
        run("node", new File("stubs/silk/silk.mjs").getAbsolutePath(), "encode", pcm.getPath(), out.getPath(), "24000", "--tencent");
        pcm.delete();
        audio.delete();
        return out;
    }

    private static void run(String... argv) throws Exception {
        Process p = new ProcessBuilder(argv).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(String.join(" ", argv), 0, p.waitFor());
    }

    /** The files of the t_record rows of the given tool type, oldest first. */
    static List<String> records(AEApp app, int type) {
        List<String> files = new ArrayList<>();
        try (Cursor c = app.database.rawQuery("select target_file from t_record where type = ? order by id", type)) {
            while (c.moveToNext()) files.add(c.getString(0));
        }
        return files;
    }
}
