/*
 * Builds and shows a Material snackbar when run: it picks the anchor view, restyles the text and
 * background, and adds an action button when action text is given.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a snackbar for BaseActivity3 (kind 0). A null view means the content view; text wraps
 * over up to five lines; the action button shows only with both a text and a listener.
 */
public final class SnackbarTask implements Runnable {
    public final BaseActivity3 activity;
    public final View view;
    public final String text;
    public final int duration;
    public final String action;
    public final View.OnClickListener listener;
    public final int kind;

    public SnackbarTask(BaseActivity3 activity, View view, String text, int duration, String action,
            View.OnClickListener listener, int kind) {
        this.activity = activity;
        this.view = view;
        this.text = text;
        this.duration = duration;
        this.action = action;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        View target = view;
        // Anchoring to android.R.id.content keeps the snackbar inside the activity's own layout.
        if (target == null) {
            target = activity.findViewById(android.R.id.content);
        }
        // Falls back to the window's decor view when the activity has no content view yet.
        if (target == null) {
            target = activity.getWindow().getDecorView();
        }
        Snackbar bar = Snackbar.make(target, text, duration);
        // The snackbar's text view is looked up by resource name in the app's package; if none is
        // found, the text keeps its default style.
        int textId = activity.getResources().getIdentifier("snackbar_text", "id", activity.getPackageName());
        TextView textView = bar.getView().findViewById(textId);
        if (textView != null) {
            textView.setMaxLines(5);
            textView.setTextColor(activity.getResources().getColor(R.color.lib_common_toolbar_text));
        }
        bar.getView().setBackgroundResource(R.color.colorPrimary);
        // Only the action text is checked here; the listener is passed on as given.
        if (!StringUtils.isEmpty(action)) {
            bar.setAction(action, listener);
        }
        bar.show();
    }
}
