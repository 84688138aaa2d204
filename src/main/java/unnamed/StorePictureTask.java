/*
 * Action registered under storePicture that keeps the web view's activity; the body map is not
 * read.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

public final class StorePictureTask extends ActionModeCallback {
    public final Activity activity;

    public StorePictureTask(AdWebView model, Map body) {
        super(model, "storePicture");
        this.activity = model.getActivity();
    }
}
