package unnamed;

import com.garrolix.media.activity.XgmPlayerActivity;

/**
 * Position report of XgmPlayerActivity on the UI thread (kind 14): the first report ends the
 * loading state; the position, never past the duration, is shown.
 */
public final class RunnableExceptionHandler implements Runnable {
    public final XgmPlayerActivity activity;
    public final double time;
    public final int kind;

    public RunnableExceptionHandler(XgmPlayerActivity activity, double time, int kind) {
        this.activity = activity;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
        XgmPlayerActivity activity = this.activity;
        activity.loadingBar.hide();
        activity.currentPosition = activity.duration >= 0 && time > activity.duration ? activity.duration : time;
        activity.lastUpdate = time;
        activity.refreshControls();
    }
}
