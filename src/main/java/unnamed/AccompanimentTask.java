package unnamed;

import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;

/**
 * UI steps of the stem separation screen. kind 0: show the banner and the area ad; 1: the player
 * view changed size, so the picture rect is fitted again; 3: the file passed its checks, so the
 * rect is fitted and the current round is stopped, which starts a new round that plays the file.
 */
public class AccompanimentTask implements Runnable {
    public final AEVocalAccompanimentActivity activity;
    public final int kind;

    public AccompanimentTask(AEVocalAccompanimentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                break;
            case 3:
                activity.fitRectToAspect();
                activity.stopPlayback();
                break;
            default:
                activity.fitRectToAspect();
                break;
        }
    }
}
