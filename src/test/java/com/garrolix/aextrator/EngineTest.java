/*
 * Exercises the media engine directly, with no screen in between: each test makes its own input
 * with TestSupport.tone or ffmpeg, then runs a probe, a command template, the SILK round trip, the
 * audio player or the player screen on it. Results are checked against what was generated. setUp
 * must run first, because it starts the stub backend, waits for the application's initialized flag
 * and sets the cache directory that every test writes under.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrolix.media.XgmPlayer;
import com.garrolix.media.activity.XgmPlayerActivity;
import com.garrolix.media.cu;
import com.garrolix.media.listeners.OnProcessingListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AudioEditorListener;
import unnamed.AudioKitStorage;
import unnamed.ChapterInfo;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;

/** The media engine as the tools use it: probe, templates with progress and stop, SILK, players. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest extends AppTestBase {
    private File dir;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        // the app's start-up has read the templates once it says so
        assertTrue(TestSupport.waitFor(() -> ((AEApp) TestSupport.app()).initialized));
        dir = new File(TestSupport.app().getCacheDir(), "engine test");
    }

    private static String script(String key, Object... args) {
        // Locale.ENGLISH makes any floating-point argument, such as the tempo factor 2.0, print
        // with a dot; under a locale that writes decimal commas the command would get 2,0 instead.
        return String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue(key), args);
    }

    @Test
    public void probeReportsStreamsAndRefusesWhatIsNoMedia() throws Exception {
        File tone = TestSupport.tone(dir, "tone a.mp3", 2);
        MediaProbeResult probe = NativeMediaExecutor.parseResult(tone.getPath());
        assertNotNull(probe);
        assertEquals(2.0, probe.duration, 0.2);
        assertEquals(1, probe.audioStreams.size());
        ChapterInfo audio = probe.audioStreams.get(0);
        assertEquals(2, audio.channels);
        assertEquals(44100, audio.sampleRate);
        assertTrue(audio.decodable);

        File text = new File(dir, "notes.txt");
        Files.write(text.toPath(), "not audio".getBytes(StandardCharsets.UTF_8));
        assertNull(NativeMediaExecutor.parseResult(text.getPath()));
    }

    @Test
    public void aTemplateRunsWithProgressAndCanBeStopped() throws Exception {
        File tone = TestSupport.tone(dir, "tone b.mp3", 3);
        File out = new File(dir, "tempo out.mp3");
        List<Double> progress = new ArrayList<>();
        // The template takes the input path, the factor 2.0 and the output path in that order; the
        // listener records each progress report and never asks to stop.
        boolean ok = NativeMediaExecutor.executeChecked(script("tempo_script_2", tone.getPath(), 2.0, out.getPath()),
                listener(progress, false), false, false);
        assertTrue(ok);
        assertFalse(progress.isEmpty());
        // twice the tempo: half the length
        assertEquals(1.5, NativeMediaExecutor.parseResult(out.getPath()).duration, 0.2);

        File stopped = new File(dir, "stopped.mp3");
        // The same template at factor 0.5, with wantToStop answering true, must end with
        // executeChecked returning false.
        assertFalse(NativeMediaExecutor.executeChecked(script("tempo_script_2", tone.getPath(), 0.5, stopped.getPath()),
                listener(new ArrayList<>(), true), false, false));
    }

    @Test
    public void silkVoiceFilesAreEncodedAndDecoded() throws Exception {
        File tone = TestSupport.tone(dir, "voice.mp3", 2);
        File pcm = new File(dir, "voice.pcm");
        File slk = new File(dir, "voice.slk");
        File back = new File(dir, "back.pcm");
        // The first template writes raw PCM from the mp3; the two later scripts write the .slk
        // file and then the PCM read back from it.
        assertTrue(NativeMediaExecutor.executeChecked(script("pcm_slk_1", tone.getPath(), pcm.getPath()), null, false, false));
        assertTrue(cu.ps(script("pcm_slk_2", pcm.getPath(), slk.getPath())));
        // Only the first nine bytes, the length of the ASCII header compared below, are copied; a
        // .slk file shorter than that makes arraycopy throw.
        byte[] head = new byte[9];
        System.arraycopy(Files.readAllBytes(slk.toPath()), 0, head, 0, 9);
        assertArrayEquals("#!SILK_V3".getBytes(StandardCharsets.US_ASCII), head);

        // The round trip is judged by size: the decoded PCM may differ from the input PCM by 24000
        // * 2 * 0.1 = 4800 bytes, a tenth of a second at two bytes per sample.
        assertTrue(cu.sp2(script("slk_pcm_1", slk.getPath(), back.getPath())));
        // 24 kHz mono 16-bit: about the same length as what went in
        assertEquals(pcm.length(), back.length(), 24000 * 2 * 0.1);
    }

    @Test
    public void xgmPlayerPlaysAFileToTheEnd() throws Exception {
        File tone = TestSupport.tone(dir, "tone c.mp3", 1);
        XgmPlayer player = new XgmPlayer();
        // CopyOnWriteArrayList lets the callbacks append while waitFor and the later checks read
        // the list, whichever thread the player calls back on.
        List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        player.listener = new AudioEditorListener() {
            @Override
            public void onPlayStart() {
                events.add("start");
            }

            @Override
            public void onPlayClock(double seconds, double fraction) {
                events.add("clock");
            }

            @Override
            public void onPlayEnd() {
                events.add("end");
            }
        };
        assertTrue(player.load(tone.getPath()));
        assertEquals(1.0, player.duration, 0.2);
        player.play();
        // Only the end event is waited for; start and clock are then checked in what was recorded
        // up to that point.
        assertTrue(TestSupport.waitFor(() -> events.contains("end")));
        assertEquals("start", events.get(0));
        assertTrue(events.contains("clock"));
    }

    @Test
    public void thePlayerScreenPlaysAVideoFile() throws Exception {
        dir.mkdirs();
        File video = new File(dir, "clip.mp4");
        // ffmpeg makes a two-second clip from a 160x120, 10 fps test pattern and a 440 Hz sine,
        // overwriting any earlier file because of -y.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-shortest", video.getPath()).redirectErrorStream(true).start();
        // Reading the merged output to its end keeps the process from stalling on a full pipe
        // before waitFor.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        android.app.Activity main = TestSupport.startApp();
        assertTrue(XgmPlayerActivity.startPlayFileNoUiThread(main, video.getPath(), "clip"));
        XgmPlayerActivity screen = TestSupport.open(TestSupport.nextStarted());
        assertTrue("plays", TestSupport.waitFor(() -> screen.currentPosition > 0.5));
        assertEquals(2.0, screen.duration, 0.3);
        screen.finish();
    }

    /**
     * Builds the callbacks for executeChecked: every progress report appends its seconds to the
     * given list, and every stop query returns the fixed flag, so true asks to stop at each query.
     */
    private static OnProcessingListener listener(List<Double> progress, boolean stop) {
        return new OnProcessingListener() {
            @Override
            public void onProcessBegin(String cmd) {
            }

            @Override
            public void onProcessEnd(String cmd, boolean ok, String info) {
            }

            @Override
            public void onProcessUpdated(String cmd, double seconds) {
                progress.add(seconds);
            }

            @Override
            public boolean wantToStop(String cmd) {
                return stop;
            }
        };
    }
}
