package unnamed;

import android.graphics.Color;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.service.AudioCaptureBaseService;

/**
 * UI steps at the end of a capture thread: 0 shows that the capture could not start, 1 puts the
 * widget's buttons back to idle.
 */
public final class WorkerRunnable implements Runnable {
    public final WorkerThread thread;
    public final int kind;

    public WorkerRunnable(WorkerThread thread, int kind) {
        this.thread = thread;
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioCaptureBaseService service = (AudioCaptureBaseService) thread.payload;
        switch (kind) {
            case 0:
                service.messageView.setText(R.string.clsb);
                service.messageView.setTextColor(Color.RED);
                return;
            case 1:
                service.resetButtons();
                return;
            default:
                return;
        }
    }
}
