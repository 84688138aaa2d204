/*
 * Runs the background-music screen end to end against the stub backend in a fresh app, each test
 * signing in first. The screen is opened from grid menu code 35 or by a direct intent carrying the
 * main track. The main and background files are answered through the picker, the delay and volume
 * are set, and next is pressed. The checks cover the score charge, the history row of type 30, and
 * the output's duration and loudness. Background work is never awaited directly; each check polls
 * with TestSupport.waitFor.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.NativeMediaExecutor;

/** Lay a background tone, delayed and at half volume, under a main tone; recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class BgmTest extends AppTestBase {
    /**
     * Each test writes its generated tones into its own temporary directory, which JUnit deletes
     * after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void backgroundMusicStartsAfterItsDelayAndChargesScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // The price is read from the config key "audio_bgm_score", so the charge check follows
        // whatever price the config holds rather than a fixed number.
        int price = app.config.getInteger("audio_bgm_score");

        // Menu code 35 is the grid item that opens the background-music screen, as the class-name
        // check below confirms.
        MixTest.tapMenu(main, 35);
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAudioBGMActivity.class.getName(), next.getComponent().getClassName());
        AEAudioBGMActivity bgm = TestSupport.open(next);
        bgm.findViewById(R.id.itv_src_audio).performClick();
        // The main track is a 3 s tone and the background a 2 s tone; these lengths fix the
        // expected 4 s output below.
        MixTest.answerPick(bgm, TestSupport.tone(tmp.getRoot(), "voice.mp3", 3));
        assertTrue("main loaded", TestSupport.waitFor(() -> bgm.mainAudio != null));
        bgm.findViewById(R.id.itv_bgm_audio).performClick();
        MixTest.answerPick(bgm, TestSupport.tone(tmp.getRoot(), "music.mp3", 2));
        assertTrue("background loaded", TestSupport.waitFor(() -> bgm.bgmAudio != null));

        // the music comes in after 2 s at half volume
        bgm.findViewById(R.id.ll_btn_bgm_delay).performClick();
        // Enters 2 seconds into the delay input opened by the previous click.
        CropTest.type("2");
        bgm.findViewById(R.id.ll_btn_bgm_vol).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.acsb_volume)).setProgress(50);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(2.0, bgm.bgmAudio.delay, 1e-9);
        assertEquals(0.5, bgm.bgmAudio.volume, 1e-9);

        bgm.findViewById(R.id.btn_next).performClick();
        // The expected score is the sign-in grant minus the configured price, so exactly one
        // charge must have happened.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));
        // the task starts the charge before it writes the history row
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 30) != null));
        String out = FadeTest.lastRecord(app, 30);
        // The 2 s music starts at 2 s and so ends at 4 s, after the 3 s voice, which makes the
        // output 4 s long; 0.2 s of slack covers encoder padding.
        assertEquals(4.0, NativeMediaExecutor.parseResult(out).duration, 0.2);
        // the last second holds only the music, at half the level of the main tone's first seconds
        double voice = FadeTest.rms(new File(out), 0.2, 1.6);
        double music = FadeTest.rms(new File(out), 3.1, 0.7);
        // The comparison is made in decibels: half volume is 20·log10(0.5) ≈ −6.02 dB, and the 1
        // dB tolerance accepts level ratios of about 0.45 to 0.56.
        assertEquals(20 * Math.log10(0.5), 20 * Math.log10(music / voice), 1.0);
    }

    @Test
    public void delayedMonoMusicStartsAfterItsDelayOnBothChannels() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        FadeTest.loginAndSignIn(main, app, backend);
        // 16-bit WAV inputs: the engine turns the mono music to stereo before its delay
        File voice = new File(tmp.getRoot(), "silence.wav");
        // anullsrc writes 3 s of stereo digital silence as the main track, so any sound in the
        // output can only come from the music.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "anullsrc=cl=stereo:d=3", voice.getPath());
        File music = new File(tmp.getRoot(), "mono.wav");
        // A 2 s sine forced to one channel with -ac 1 gives the mono background.
        TagTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=2", "-ac", "1", music.getPath());

        MixTest.tapMenu(main, 35);
        AEAudioBGMActivity bgm = TestSupport.open(TestSupport.nextStarted());
        bgm.findViewById(R.id.itv_src_audio).performClick();
        MixTest.answerPick(bgm, voice);
        assertTrue("main loaded", TestSupport.waitFor(() -> bgm.mainAudio != null));
        bgm.findViewById(R.id.itv_bgm_audio).performClick();
        MixTest.answerPick(bgm, music);
        assertTrue("background loaded", TestSupport.waitFor(() -> bgm.bgmAudio != null));
        bgm.findViewById(R.id.ll_btn_bgm_delay).performClick();
        // Sets a 1 s delay, so the output must stay silent for its first second.
        CropTest.type("1");

        bgm.findViewById(R.id.btn_next).performClick();
        assertTrue("history row", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 30) != null));
        // Checks the output is silent up to 1.0 s, meaning no part of the music leaks in before
        // its delay.
        MixTest.assertSilentUntil(new File(FadeTest.lastRecord(app, 30)), 1.0);
    }

    @Test
    public void withoutBackgroundMusicNothingIsMixed() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);

        // the history's "add background music" opens the screen with the main track only
        File voice = TestSupport.tone(tmp.getRoot(), "voice.mp3", 2);
        // The "MAIN_AUDIO" extra hands the screen a path directly, skipping the menu and the
        // picker; no background file is ever chosen.
        AEAudioBGMActivity bgm = TestSupport.open(new Intent(main, AEAudioBGMActivity.class).putExtra("MAIN_AUDIO", voice.getPath()));
        assertTrue("main loaded", TestSupport.waitFor(() -> bgm.mainAudio != null));
        bgm.findViewById(R.id.btn_next).performClick();

        // The refusal text is taken from the app's own resources, so the test does not depend on
        // its wording.
        String refused = bgm.getString(R.string.qxzbjyp);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), refused)));
        // waitFor cannot wait for something not to happen, so a fixed second gives any wrongly
        // started task time to write a row or charge before the negative checks.
        Thread.sleep(1000);
        assertNull(FadeTest.lastRecord(app, 30));
        // An unchanged sign-in score shows that no charge was made.
        assertEquals(BackendServer.SIGN_IN_SCORE, backend.accounts.get(id).score);
    }
}
