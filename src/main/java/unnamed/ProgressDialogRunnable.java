/*
 * Wraps a call to BaseAppCompatActivity.showProgressDialogAction so it can be posted as a
 * Runnable. The activity and message are fixed when it is built and are passed on unchanged when
 * it runs.
 */
package unnamed;

import com.garrolix.libs.android.common.activity.BaseAppCompatActivity;

/**
 * Shows BaseAppCompatActivity's loading dialog with a message (kind 27).
 */
public final class ProgressDialogRunnable implements Runnable {
    public final int kind;
    public final BaseAppCompatActivity activity;
    public final String message;

    public ProgressDialogRunnable(int kind, BaseAppCompatActivity activity, String message) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        BaseAppCompatActivity.showProgressDialogAction(activity, message);
    }
}
