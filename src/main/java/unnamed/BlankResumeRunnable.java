package unnamed;

import com.garrolix.aextrator.activity.AEAudioBlankActivity;

/**
 * Posted by the blank-audio screen after each resume: shows its banner and area ad.
 */
public final class BlankResumeRunnable implements Runnable {
    public final int action;
    public final AEAudioBlankActivity activity;

    public BlankResumeRunnable(AEAudioBlankActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showBanner(activity.adContainer);
        activity.showAreaAd(activity.areaAdContainer);
    }
}
