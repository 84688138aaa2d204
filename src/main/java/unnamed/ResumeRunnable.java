package unnamed;

import com.garrolix.aextrator.activity.AEAudioCaptureActivity;

/**
 * Posted by the capture screen after each resume: shows its banner.
 */
public final class ResumeRunnable implements Runnable {
    public final int action;
    public final AEAudioCaptureActivity activity;

    public ResumeRunnable(AEAudioCaptureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showBanner(activity.adContainer);
    }
}
