/*
 * Background loop that moves audio from a recorder into the service's queue. run starts recording
 * and reads until the shared stop flag is set. Each non-empty read is copied out, and on exit the
 * recorder is always released.
 */
package unnamed;

import android.media.AudioRecord;

import com.garrolix.aextrator.service.AEAudioCaptureService30;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads the playback capture recorder until stopFlag is set. While the service is capturing, each
 * chunk goes into its audio queue; a full queue drops the chunk.
 */
public final class CaptureThread extends Thread {
    public final AEAudioCaptureService30 service;
    public final AudioRecord audioRecord;
    public final AtomicBoolean stopFlag;

    public CaptureThread(AEAudioCaptureService30 service, AudioRecord audioRecord, AtomicBoolean stopFlag) {
        super("AudioCapture");
        this.service = service;
        this.audioRecord = audioRecord;
        this.stopFlag = stopFlag;
    }

    @Override
    public void run() {
        // Four bytes for each frame of the recorder's buffer, but never under 4096; for example
        // 960 frames gives 3840, so 4096 is used.
        byte[] buffer = new byte[Math.max(audioRecord.getBufferSizeInFrames() * 4, 4096)];
        try {
            audioRecord.startRecording();
            while (!stopFlag.get()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0 && service.capturing) {
                    // The copy is trimmed to the bytes actually read, because the same buffer is
                    // overwritten by the next read.
                    service.audioQueue.offer(Arrays.copyOf(buffer, read));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Stops only while still recording, since startRecording may have thrown before
            // recording began.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
        }
    }
}
