package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.garrolix.libs.android.plugins.activity.AdFeedbackTucaoActivity;

import java.util.List;

/**
 * Picks files for a web page's file input and routes the picker's result back to
 * {@link #activity}.
 */
public final class ActivityResultHelper extends FileLibraryProvider {
    public Activity activity = null;
    public final FileChooserHelper chooser = new FileChooserHelper();

    /** Starts the system picker for the page's input. */
    public void chooseFiles(WebChromeClient.FileChooserParams params) {
        chooser.open(activity, params);
    }

    /**
     * Returns true for the picker's own request code. A feedback page gets the picked URIs, or
     * success false when nothing was picked.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FileChooserHelper.REQUEST_CHOOSE_FILE) {
            return false;
        }
        List<Uri> uris = FileChooserHelper.readUris(resultCode, data);
        if (activity instanceof AdFeedbackTucaoActivity) {
            ((AdFeedbackTucaoActivity) activity).deliverFileChooserResult(!uris.isEmpty(), uris, true);
        }
        return true;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }
}
