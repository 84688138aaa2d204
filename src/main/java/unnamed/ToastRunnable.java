/*
 * Runnable that, when run, passes its stored activity, glyph, text and duration to
 * BaseAppCompatActivity.toastAction, so the toast can be shown later by whatever thread or queue
 * runs it.
 */
package unnamed;

import com.garrolix.libs.android.common.activity.BaseAppCompatActivity;

/**
 * Shows BaseAppCompatActivity's toast view (kind 0): icon glyph and text.
 */
public final class ToastRunnable implements Runnable {
    /**
     * All fields are set once in the constructor and are read only by run.
     */
    public final BaseAppCompatActivity activity;
    public final String symbol;
    public final String message;
    public final int duration;
    public final int kind;

    public ToastRunnable(BaseAppCompatActivity activity, String symbol, String message, int duration, int kind) {
        this.activity = activity;
        this.symbol = symbol;
        this.message = message;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void run() {
        BaseAppCompatActivity.toastAction(activity, symbol, message, duration);
    }
}
