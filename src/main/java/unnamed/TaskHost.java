package unnamed;

import android.content.Context;

/** Runs a named task (a library internal). */
public interface TaskHost {
    void runTask(Context context, String taskName);
}
