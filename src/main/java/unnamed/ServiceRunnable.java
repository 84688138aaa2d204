package unnamed;

import android.graphics.Color;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.service.AudioCaptureBaseService;

/**
 * UI steps of the capture widget while a capture runs: 2 starts the elapsed-time text, 0 shows
 * that converting the capture failed.
 */
public final class ServiceRunnable implements Runnable {
    public final AudioCaptureBaseService service;
    public final int kind;

    public ServiceRunnable(AudioCaptureBaseService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                service.messageView.setText(R.string.clsb);
                service.messageView.setTextColor(Color.RED);
                return;
            case 2:
                service.updateTimerText();
                return;
            default:
                return;
        }
    }
}
