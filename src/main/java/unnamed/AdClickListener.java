package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Opens an ad of the config (AdInfo.open). kind 0: the transcode ad button of the task list;
 * 1: the bad-format tip under it.
 */
public class AdClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AdInfo ad;
    public final int kind;

    public AdClickListener(Activity activity, AdInfo ad, int kind) {
        this.activity = activity;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AdInfo.open(activity, ad);
    }
}
