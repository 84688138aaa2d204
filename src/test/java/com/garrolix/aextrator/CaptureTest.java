/*
 * Drives internal-audio capture from grid code 34. Once the screen asks for consent, the test
 * answers with a fake projection binder and starts the capture service by hand through
 * Robolectric. It then feeds a synthetic 440 Hz stereo PCM stream through ShadowAudioRecord and
 * taps the floating start and stop buttons. Afterwards it expects a history row of type 29 naming
 * an mp3 whose duration matches the frames handed over, and a lower score. PolicyAudioManager is
 * installed only for this test, through @Config.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiopolicy.AudioPolicy;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioCaptureActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.service.AEAudioCaptureService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSettings;

import stubs.backend.BackendServer;
import unnamed.NativeMediaExecutor;

/** Internal capture from the grid: consent, floating widget start/stop, the PCM becomes an exported mp3. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest extends AppTestBase {
    /** The platform's audio service, which registers the capture policy of a granted projection. */
    @Implements(AudioManager.class)
    public static class PolicyAudioManager extends ShadowAudioManager {
        /**
         * Replaces the static registration: every policy is given the registration id "capture"
         * and SUCCESS is returned, so the service's audio-policy step succeeds under Robolectric.
         */
        @Implementation
        protected static int registerAudioPolicyStatic(AudioPolicy policy) {
            policy.setRegistration("capture");
            return AudioManager.SUCCESS;
        }
    }

    @Test
    @Config(shadows = PolicyAudioManager.class)
    public void capturedPlaybackIsExportedAsMp3RecordedAndCharged() throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        // Grants overlay drawing so the service can show its floating start and stop widget.
        ShadowSettings.setCanDrawOverlays(true);

        // Finds the grid position of code 34 and runs the main screen's menu handler for it, as a
        // tap would.
        AEMainActivity.handleMenuAction(main, RecordingTest.gridPosition(main, 34));
        AEAudioCaptureActivity screen = TestSupport.open(TestSupport.nextStarted());
        screen.findViewById(R.id.btn_recording).performClick();

        // the system consent screen answers OK with its projection token
        Intent consent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertNotNull(consent);
        Bundle token = new Bundle();
        token.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder() {
            // Every transaction, whatever its code, is answered as a successful call that writes
            // the int 1.
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeInt(1); // the granted projection answers yes: it may project audio
                return true;
            }
        });
        shadowOf(screen).receiveResult(consent, Activity.RESULT_OK, new Intent().putExtras(token));
        // Other services may have been started first, so started-service intents are popped until
        // the capture service's own intent appears; start is null if none is left.
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !AEAudioCaptureService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // Builds the service from that intent and runs onCreate and onStartCommand with flags 0
        // and start id 1.
        AEAudioCaptureService service = Robolectric.buildService(AEAudioCaptureService.class, start).create().startCommand(0, 1).get();

        // the device plays a 440 Hz tone in real time: 16-bit stereo at the probed rate
        long[] frame = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each read delivers at most what fits in the buffer at 4 bytes per 16-bit stereo
                // frame, and at most 20 ms of audio. At 48000 Hz that is 960 frames, or 3840
                // bytes.
                int frames = Math.min(size / 4, service.sampleRate / 50);
                for (int i = 0; i < frames; i++, frame[0]++) {
                    // An amplitude of 8000 is about a quarter of full scale. frame[0] keeps the
                    // phase continuous across reads and counts every frame delivered.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * frame[0] / service.sampleRate));
                    for (int c = 0; c < 2; c++) {
                        // Each sample is written little-endian, low byte first, into both channels
                        // of the frame.
                        data[offset + 4 * i + 2 * c] = (byte) v;
                        data[offset + 4 * i + 2 * c + 1] = (byte) (v >> 8);
                    }
                }
                try {
                    // Sleeping 20 ms per read paces delivery at about real time, matching the 20
                    // ms of audio each read returns.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupted read returns no bytes.
                    return 0;
                }
                return frames * 4;
            }
        });
        service.startButton.performClick();
        Thread.sleep(2000);
        service.stopButton.performClick();

        assertTrue("exported", TestSupport.waitFor(() -> FadeTest.lastRecord(app, 29) != null));
        String out = FadeTest.lastRecord(app, 29);
        // The recorded file must be an mp3, the capture's export format.
        assertTrue(out.endsWith(".mp3"));
        // as long as the playback the device handed over (a busy machine hands over less in 2 s)
        assertEquals((double) frame[0] / service.sampleRate, NativeMediaExecutor.parseResult(out).duration, 0.3);
        // Only a drop in score is required; the exact price is not checked.
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score < BackendServer.SIGN_IN_SCORE));
    }
}
