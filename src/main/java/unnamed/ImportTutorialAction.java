/*
 * A Runnable that, when run, opens the import tutorial at url in WebViewActivity, launched from
 * the held FileLibraryActivity.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.common.activity.WebViewActivity;

/**
 * Opens the import tutorial page in the web view.
 */
public final class ImportTutorialAction implements Runnable {

    public final FileLibraryActivity activity;
    public final String url;
    public final int mode;

    public ImportTutorialAction(FileLibraryActivity activity, String url, int mode) {
        this.activity = activity;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The activity both launches the page and supplies the title string, so it must still be
        // usable whenever run is called.
        WebViewActivity.start(activity, url, activity.getString(R.string.lib_common_yybmnqwjdrjc));
    }
}
