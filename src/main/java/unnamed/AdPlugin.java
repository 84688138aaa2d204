/*
 * Declares what every ad provider implements: a one-time init with a configuration map, one loader
 * for each ad format into a given activity or container, and lifecycle hooks that take a
 * BaseActivity. Callers hold providers through this type, so each format is requested the same
 * way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

public interface AdPlugin {

    void onPause(BaseActivity activety);

    void loadArea(ViewGroup viewGroup, Activity activity);

    void reset(BaseActivity activety);

    void loadInterstitial(Activity activity);

    void loadBanner(ViewGroup viewGroup, Activity activity);

    void loadRewardVideo(Activity activity, ProgressDialogHelper dialogHelper);

    void loadFlow(ViewGroup viewGroup, Activity activity);

    void onDestroy(Activity activity);

    void onResume(BaseActivity activety);

    boolean isLoaded(BaseActivity activety);

    void onStop(BaseActivity activety);

    void loadSplash(Activity activity, ViewGroup viewGroup, AdCallback adCallback);

    void loadCarousel(ViewGroup viewGroup, Activity activity);

    void onStart(BaseActivity activety);

    /**
     * BytedanceAdPlugin reads its appid and placeid entries from this map, so init must run before
     * any loader uses the ids.
     */
    void init(Context context, Map map);

    void onRelease(BaseActivity activety);
}
