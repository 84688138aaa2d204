package unnamed;

import android.view.View;

import com.garrolix.aextrator.service.AudioCaptureBaseService;

/**
 * Buttons of the floating capture widget: 0 start, 1 stop, 2 done.
 */
public final class CaptureButtonListener implements View.OnClickListener {
    public final AudioCaptureBaseService service;
    public final int kind;

    public CaptureButtonListener(AudioCaptureBaseService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AudioCaptureBaseService service = this.service;
        switch (kind) {
            case 0:
                // The capture thread writes until timerRunning is cleared by stop.
                service.timerRunning = true;
                service.startButton.setVisibility(View.GONE);
                service.doneButton.setVisibility(View.GONE);
                service.stopButton.setVisibility(View.VISIBLE);
                new WorkerThread(0, service).start();
                service.updateTimerText();
                return;
            case 1:
                // The thread converts and saves what it has, then resets the buttons.
                service.timerRunning = false;
                service.stopButton.setEnabled(false);
                return;
            default:
                service.timerRunning = false;
                service.stopSelf();
        }
    }
}
