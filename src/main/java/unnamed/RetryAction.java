package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioTempoActivity;
import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Several small roles under one name, picked by the index:
 * 3 and 4 export progress of the tempo and fade screens; 14 the file library's search box
 * (filters the loaded files by name); 26 the end of the welcome screen's automatic login, which
 * runs the splash ad step and then opens the main screen; 17 a report's parameters ({@link #put}).
 * Built with a delay it is a retry decision: 2 retry, 3 retry and reset the error count, with the
 * delay in ms (or unset).
 */
public final class RetryAction implements OnProcessingListener, QueryListener, ItemListener, LoginListener {

    public final int index;
    public final Object owner;
    /** Retry delay in ms; Long.MIN_VALUE + 1 means unset. */
    public final long retryDelayMs;
    public final boolean flag;
    /** Report parameters (index 17). */
    public final HashMap<String, Object> params = new HashMap<>();
    /** Products a billing query asks about. */
    public Object products;

    public RetryAction(int index, Object owner) {
        this.index = index;
        this.owner = owner;
        this.retryDelayMs = Long.MIN_VALUE + 1;
        this.flag = false;
    }

    public RetryAction(int index, boolean flag) {
        this.index = index;
        this.owner = null;
        this.retryDelayMs = Long.MIN_VALUE + 1;
        this.flag = flag;
    }

    public RetryAction(int index, long retryDelayMs, boolean flag) {
        this.index = index;
        this.owner = null;
        this.retryDelayMs = retryDelayMs;
        this.flag = flag;
    }

    /** Adds a report parameter: the value first, then its name. */
    public RetryAction put(Object value, String key) {
        params.put(key, value);
        return this;
    }

    /** True for the decisions that retry. */
    public boolean isRetry() {
        return index == 2 || index == 3;
    }

    @Override
    public void onProcessBegin(String task) {
    }

    @Override
    public void onProcessEnd(String task, boolean success, String result) {
    }

    /** Export progress: seconds done against the output's length. */
    @Override
    public void onProcessUpdated(String task, double seconds) {
        FileActivityBase activity;
        double length;
        if (index == 3) {
            AEAudioTempoActivity tempo = (AEAudioTempoActivity) owner;
            activity = tempo;
            double source = tempo.audioInfo == null ? 0 : tempo.audioInfo.duration;
            length = tempo.tempo > 0 ? source / tempo.tempo : source;
        } else {
            AEFadeActivity fade = (AEFadeActivity) owner;
            activity = fade;
            length = fade.duration;
        }
        length = length < 1 ? 1 : length;
        String percent = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, seconds * 100 / length)));
        activity.showProgressDialog(activity.getString(R.string.ywc, percent));
    }

    @Override
    public boolean wantToStop(String task) {
        return false;
    }

    /** The search text changed: shows the loaded files whose name contains it. */
    @Override
    public void setCropTitle(String query) {
        FileLibraryActivity activity = (FileLibraryActivity) owner;
        String q = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        ArrayList<FileItem> shown = new ArrayList<>();
        for (FileItem item : activity.tempList) {
            String name = item.file != null ? item.file.getName() : item.name;
            if (q.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(q))) {
                shown.add(item);
            }
        }
        activity.setFileList(shown);
    }

    /** The search was submitted: filters and closes the keyboard. */
    @Override
    public void selearchQuery(String query) {
        setCropTitle(query);
        FileLibraryActivity activity = (FileLibraryActivity) owner;
        if (activity.searchView != null) {
            activity.searchView.clearFocus();
        }
    }

    /** Automatic login finished (index 26), whatever its result: the splash ad step runs, then the screen goes on loading (shared files, then the main screen). */
    @Override
    public void onResult(Object result, boolean success) {
        WelcomeHelper helper = (WelcomeHelper) owner;
        if (helper.activity != null) {
            helper.activity.runOnSafeUiThread(new StartupTask(helper.activity, 1));
        }
    }

    /** Automatic login succeeded (index 26): the screen goes on loading. */
    @Override
    public void onLoginAuthorized(int loginType, HashMap extras) {
        onResult(extras, true);
    }

    /** Automatic login failed (index 26): the screen goes on loading all the same. */
    @Override
    public void onLoginFailed(int code, String message) {
        onResult(message, false);
    }
}
