package unnamed;

import com.garrolix.aextrator.service.AudioCaptureBaseService;

/**
 * Timer tick of the capture widget (kind 1): refreshes the elapsed time text.
 */
public final class CaptureUiRunnable implements Runnable {
    public final AudioCaptureBaseService service;
    public final int kind;

    public CaptureUiRunnable(AudioCaptureBaseService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && service.timerRunning) {
            service.updateTimerText();
        }
    }
}
