/*
 * Hooks onCreate of a bundle-driven base to post a UI task for the activity with the held url,
 * title and params, then continues with the base onCreate.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public final class LoginRequestHook extends BaseApi {
    public final Activity activity;
    public final String url;
    public final String title;
    public final HashMap params;

    public LoginRequestHook(RequestOwner owner, BundleDelegate bundleDelegate, Activity activity, String str, String str2, HashMap hashMap) {
        super(bundleDelegate);
        this.activity = activity;
        this.url = str;
        this.title = str2;
        this.params = hashMap;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it, so the task may run before or after super.onCreate.
        this.activity.runOnUiThread(new UiTask(this.activity, this.url, this.title, this.params, 4));
        super.onCreate(bundle);
    }
}
