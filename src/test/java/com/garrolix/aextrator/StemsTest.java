package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.MainActivityLaunchTask;

/**
 * Stem separation on the server. The accompaniment keeps what differs between the channels
 * and drops the centre; a stem no served package can separate (drums) is refused in plain words.
 */
@RunWith(RobolectricTestRunner.class)
public class StemsTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theAccompanimentStemDropsTheCentre() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        AEVocalAccompanimentActivity screen = open(main, song(tmp.getRoot()));
        int before = backend.tasks.size();

        ((RadioButton) screen.findViewById(R.id.rb_accompaniment)).setChecked(true);
        screen.findViewById(R.id.btn_ok).performClick();
        assertTrue("task created", TestSupport.waitFor(() -> backend.tasks.size() > before));
        JSONObject task = backend.tasks.get(0);
        assertEquals("VOCAL", task.getString("action"));
        // the stem's channels are in opposite phase (they cancel in a mono mix): measure the left one
        File stem = ffmpeg("-i", TtsTest.output(backend, task).getPath(), "-af", "pan=mono|c0=c0", tmp.getRoot() + "/left.wav");
        double centre = FadeTest.rms(stem, 0.3, 0.9);
        double sides = FadeTest.rms(stem, 1.8, 0.9);
        assertTrue("centre " + centre + " gone, sides " + sides + " kept", centre < sides / 20);
        assertEquals(BackendServer.SIGN_IN_SCORE - 10, backend.accounts.get(id).score);
    }

    @Test
    public void aDrumStemIsRefusedInPlainWordsAndCostsNothing() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        AEVocalAccompanimentActivity screen = open(main, song(tmp.getRoot()));
        int before = backend.tasks.size();

        ((RadioButton) screen.findViewById(R.id.rb_drum)).setChecked(true);
        screen.findViewById(R.id.btn_ok).performClick();
        String failed = screen.getString(R.string.cjyrwsb);
        assertTrue("refused", TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && TtsTest.hasText(d.getWindow().getDecorView(), failed)
                    && TtsTest.hasText(d.getWindow().getDecorView(), "drum stem cannot be separated");
        }));
        assertEquals(before, backend.tasks.size());
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** Opens the stems screen with the file the way the grid does (menu 1024) and waits for the probe. */
    static AEVocalAccompanimentActivity open(AEMainActivity main, File song) throws Exception {
        new MainActivityLaunchTask(main, new String[]{song.getPath()}, 16).run();
        Intent next = TestSupport.nextStarted();
        assertEquals(AEVocalAccompanimentActivity.class.getName(), next.getComponent().getClassName());
        AEVocalAccompanimentActivity screen = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> screen.mediaInfo != null));
        return screen;
    }

    /** Runs ffmpeg with the arguments, the last being the output file; returns that file. */
    static File ffmpeg(String... args) throws Exception {
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(java.util.Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return new File(args[args.length - 1]);
    }

    /** 3 s of stereo: first a tone the same on both channels (the centre), then one in opposite phase (the sides). */
    static File song(File dir) throws Exception {
        String centreThenSides = ("if(lt(t,1.5),0.4*sin(2*PI*440*t),0.4*sin(2*PI*660*t))"
                + "|if(lt(t,1.5),0.4*sin(2*PI*440*t),-0.4*sin(2*PI*660*t))").replace(",", "\\,");
        return ffmpeg("-f", "lavfi", "-i", "aevalsrc=" + centreThenSides + ":s=44100:d=3", new File(dir, "song.mp3").getPath());
    }
}
