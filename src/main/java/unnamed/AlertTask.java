/*
 * When run, assembles an AppCompat alert on the stored activity from the texts and listeners
 * captured at construction, then shows it; run only reads the fields and keeps no state of its
 * own.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows BaseActivity3's alert on the UI thread. Parts with empty text are left out; only the
 * buttons close the dialog.
 */
public final class AlertTask implements Runnable {
    public final BaseActivity3 activity;
    public final String title;
    public final String message;
    public final String positive;
    public final DialogInterface.OnClickListener positiveListener;
    public final String negative;
    public final DialogInterface.OnClickListener negativeListener;

    public AlertTask(BaseActivity3 activity, String title, String message, String positive,
            DialogInterface.OnClickListener positiveListener, String negative,
            DialogInterface.OnClickListener negativeListener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.positiveListener = positiveListener;
        this.negative = negative;
        this.negativeListener = negativeListener;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!StringUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // A listener whose label is empty is dropped with its button, so passing a listener
        // without text has no effect.
        if (!StringUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (!StringUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        AlertDialog dialog = builder.create();
        // With both flags off, back and outside taps do nothing; if both button labels are empty
        // the user cannot close the alert.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
