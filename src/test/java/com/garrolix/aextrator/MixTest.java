/*
 * Exercises the audio mix screen on real encoded files and reads the exported file back through
 * the history table. Tones or ffmpeg-made WAVs are fed in as picked files, and per-track volume
 * and delay are set through each row's dialogs. The exports are measured from PCM that ffmpeg
 * decodes. Each test logs in and signs in against the backend stub, so the tests can check that a
 * score was charged, or for a single track that none was. The static helpers are also used by
 * other tests: tapMenu and answerPick move between screens, channelRms turns a stretch of audio
 * into per-channel levels, and assertSilentUntil builds on channelRms.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioMixActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.MenuItemData;
import unnamed.NativeMediaExecutor;
import unnamed.Track;

/** Mix two tones, the first at half volume, the second delayed; the export lasts until the delayed track ends. */
@RunWith(RobolectricTestRunner.class)
public class MixTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mixPlaysTheDelayedTrackOverTheFirstAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // The price is read from the app config, so the expected score follows that config rather
        // than a fixed number.
        int price = app.config.getInteger("audio_mix_score");

        // 14 opens the mix screen here, and the same number is later given to lastRecord to find
        // this export.
        tapMenu(main, 14);
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioMixActivity.class.getName(), next.getComponent().getClassName());
        AEAudioMixActivity mix = TestSupport.open(next);
        answerPick(mix, TestSupport.tone(tmp.getRoot(), "one.mp3", 3), TestSupport.tone(tmp.getRoot(), "two.mp3", 2));
        assertTrue("tracks listed", TestSupport.waitFor(() -> mix.templateAdapter.items.size() == 2));

        // the first track at half volume, the second starting after 2 s
        ListView list = mix.findViewById(R.id.lv_templates);
        // The rows exist only after measure and layout; without them getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.btn_volume).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.acsb_volume)).setProgress(50);
        ShadowDialog.getLatestDialog().dismiss();
        list.getChildAt(1).findViewById(R.id.btn_delay).performClick();
        // Typing 2 into the delay dialog that the second row opened sets that track to start at 2
        // seconds.
        CropTest.type("2");
        assertEquals(0.5, ((Track) mix.templateAdapter.items.get(0)).volume, 1e-9);

        mix.findViewById(R.id.btn_next).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));
        // the task starts the charge before it writes the history row
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 14) != null));
        String out = FadeTest.lastRecord(app, 14);
        // The first track lasts 3 s and the second, 2 s long, starts at 2 s, so the mix runs to 2
        // + 2 = 4 s, within 0.2.
        assertEquals(4.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        // until the second track starts only the first, halved, is heard: -6 dB
        double before = FadeTest.rms(new File(((Track) mix.templateAdapter.items.get(0)).path), 0.2, 1.6);
        // Halving the amplitude gives 20·log10(0.5) ≈ -6.02 dB. The window 0.2 to 1.8 s ends
        // before the second track starts at 2 s, so the level against the source over the same
        // window must drop by about 6 dB, within 1 dB.
        assertEquals(20 * Math.log10(0.5), 20 * Math.log10(FadeTest.rms(new File(out), 0.2, 1.6) / before), 1.0);
    }

    @Test
    public void aDelayedMonoTrackStartsAfterItsDelayOnBothChannels() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        FadeTest.loginAndSignIn(main, app, backend);
        // 16-bit WAV inputs: the engine turns the mono track to stereo before its delay
        File silence = new File(tmp.getRoot(), "silence.wav");
        // Three seconds of stereo silence, so any sound in the export can only come from the mono
        // track.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "anullsrc=cl=stereo:d=3", silence.getPath());
        File mono = new File(tmp.getRoot(), "mono.wav");
        // A 2 s sine reduced to one channel; after its delay it must be heard on both output
        // channels.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=2", "-ac", "1", mono.getPath());

        tapMenu(main, 14);
        AEAudioMixActivity mix = TestSupport.open(TestSupport.nextStarted());
        answerPick(mix, silence, mono);
        assertTrue("tracks listed", TestSupport.waitFor(() -> mix.templateAdapter.items.size() == 2));
        ListView list = mix.findViewById(R.id.lv_templates);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).findViewById(R.id.btn_delay).performClick();
        CropTest.type("1.5");

        mix.findViewById(R.id.btn_next).performClick();
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 14) != null));
        // The mono track is the second pick, and it was delayed by 1.5 s; both channels of the
        // export are checked around that point.
        assertSilentUntil(new File(FadeTest.lastRecord(app, 14)), 1.5);
    }

    @Test
    public void aMonoFirstTrackKeepsTheSidesOfAStereoTrack() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        FadeTest.loginAndSignIn(main, app, backend);
        // a silent mono take first, then a stereo song heard on the left only
        File voice = new File(tmp.getRoot(), "voice.wav");
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "anullsrc=cl=mono:d=2", voice.getPath());
        File song = new File(tmp.getRoot(), "song.wav");
        // The expression sin(880*PI*t) equals sin(2π·440·t), a 440 Hz tone on the left channel,
        // with 0 on the right.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "aevalsrc=sin(880*PI*t)|0:d=2", song.getPath());

        tapMenu(main, 14);
        AEAudioMixActivity mix = TestSupport.open(TestSupport.nextStarted());
        answerPick(mix, voice, song);
        assertTrue("tracks listed", TestSupport.waitFor(() -> mix.templateAdapter.items.size() == 2));
        mix.findViewById(R.id.btn_next).performClick();
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 14) != null));
        File out = new File(FadeTest.lastRecord(app, 14));
        // The first track is mono, yet the export must still have two channels.
        assertEquals(2, NativeMediaExecutor.parseResult(out.getPath()).audioStreams.get(0).channels);
        double[] level = channelRms(out, 0.2, 1.5);
        // The left must stay clearly audible (above 0.05) and the right near zero (below 0.005),
        // so the song's left-only content is not spread onto the right.
        assertTrue("left " + level[0] + ", right " + level[1], level[0] > 0.05 && level[1] < 0.005);
    }

    /** Both channels of the file are silent until about the given time and sound after it. */
    static void assertSilentUntil(File f, double delay) throws Exception {
        // The windows leave out 0.2 s before the delay and 0.1 s after it, so the onset itself is
        // never measured; for a 1.5 s delay they are 0.1 to 1.4 s and 1.6 to 2.6 s.
        double[] before = channelRms(f, 0.1, delay - 0.2);
        double[] after = channelRms(f, delay + 0.1, 1.0);
        for (int ch = 0; ch < 2; ch++) {
            // Silence means an RMS under 0.001 and sound means over 0.05, checked for each of the
            // two channels.
            assertTrue("channel " + ch + " before the delay: " + before[ch], before[ch] < 0.001);
            assertTrue("channel " + ch + " after the delay: " + after[ch], after[ch] > 0.05);
        }
    }

    /** RMS level (0..1) of each channel of a stretch of the file, decoded to 16-bit stereo by ffmpeg. */
    static double[] channelRms(File f, double start, double seconds) throws Exception {
        // ffmpeg seeks to the start, reads the given number of seconds, forces two channels and
        // writes raw signed 16-bit little-endian PCM to stdout, so a mono input is copied to both
        // channels.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(start), "-t",
                String.valueOf(seconds), "-i", f.getPath(), "-ac", "2", "-f", "s16le", "-").start();
        // All output is read before waitFor, so a full pipe cannot leave ffmpeg blocked while the
        // test waits for it to exit.
        byte[] pcm = p.getInputStream().readAllBytes();
        p.waitFor();
        double[] sum = new double[2];
        // Each stereo frame is 4 bytes, two per channel, so n counts frames; a trailing partial
        // frame is ignored.
        int n = pcm.length / 4;
        for (int i = 0; i < 2 * n; i++) {
            // The low byte is masked to 0..255, and the high byte keeps its sign when shifted. The
            // short is then scaled into -1..1; for example, the bytes 0x00 and 0x40 give
            // 16384/32768 = 0.5.
            double v = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768.0;
            // Samples alternate left then right, so i % 2 picks the channel.
            sum[i % 2] += v * v;
        }
        // Math.max(1, n) keeps an empty decode from dividing by zero; in that case both levels
        // come out as 0.
        return new double[]{Math.sqrt(sum[0] / Math.max(1, n)), Math.sqrt(sum[1] / Math.max(1, n))};
    }

    @Test
    public void aSingleTrackIsRefusedAndNothingIsCharged() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        tapMenu(main, 14);
        AEAudioMixActivity mix = TestSupport.open(TestSupport.nextStarted());
        answerPick(mix, TestSupport.tone(tmp.getRoot(), "one.mp3", 2));
        assertTrue("track listed", TestSupport.waitFor(() -> mix.templateAdapter.items.size() == 1));
        mix.findViewById(R.id.btn_next).performClick();

        // The refusal text is read from resources, so the check follows whatever that string
        // holds.
        String refused = mix.getString(R.string.zsxylgyp);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), refused)));
        // The one-second pause gives any export that had started time to write a row or charge the
        // account, before both are checked to be absent.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 14));
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }

    /** Taps the main grid's item with the given menu code. */
    static void tapMenu(AEMainActivity main, int code) {
        GridView grid = main.findViewById(R.id.gv_menus);
        for (int i = 0; i < main.menuAdapter.items.size(); i++) {
            // Only items whose code matches are clicked, with the index passed as both position
            // and id; if no item matches, nothing is clicked.
            if (((MenuItemData) main.menuAdapter.items.get(i)).code == code) grid.performItemClick(null, i, i);
        }
    }

    /** Stands in for the file library the screen opened: answers it with the given files. */
    static void answerPick(Activity screen, File... files) throws Exception {
        TestSupport.startedForResult(screen);
        // The picker request is taken from the screen's shadow so that its own intent can be
        // handed back with the result.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("picker opened", pick);
        List<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        // The paths are written as a JSON array to a cache file, and only that file's path travels
        // in the KEY_SELECTED_FILES extra.
        File list = new File(screen.getCacheDir(), "picked.json");
        Files.write(list.toPath(), JSON.toJSONString(paths).getBytes(StandardCharsets.UTF_8));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_FILES", list.getPath()));
    }
}
