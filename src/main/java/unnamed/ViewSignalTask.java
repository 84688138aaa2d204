package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Turns a signal generator into the signal string for a view (a library internal): the
 * generator's text with the extra appended.
 */
public final class ViewSignalTask {
    public final int kind;
    public final SignalClient client;
    public final Context context;
    public final View view;
    public final String extra;

    public ViewSignalTask(int kind, SignalClient client, Context context, View view, String extra) {
        this.kind = kind;
        this.client = client;
        this.context = context;
        this.view = view;
        this.extra = extra;
    }

    public String apply(Object generator) {
        return String.valueOf(generator) + (extra == null ? "" : extra);
    }
}
