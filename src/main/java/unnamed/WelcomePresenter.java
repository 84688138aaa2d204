package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;

import java.util.HashMap;

/**
 * Presenter of the plugin welcome screen: sends the config request with the app's device info and
 * applies the answer to the ad, login and pay managers before the screen goes on.
 */
public class WelcomePresenter extends WelcomePresenterBase {
    public final AppContext app;
    public final ApiClient apiClient;

    public WelcomePresenter(Activity activity, AdActivityCallback view) {
        super(activity, view);
        this.app = (AppContext) activity.getApplication();
        this.apiClient = new ApiClient(app, null, 3, false);
    }

    public HashMap getDeviceInfo() {
        return apiClient.getDeviceInfo();
    }

    public HashMap getHeaders() {
        return apiClient.buildHeaders();
    }

    @Override
    public void onConfigLoaded(JSONObject data) {
        app.onlineConfig = data;
        app.configLoaded = true;
        AdManager.getInstance().applyConfig(app, data);
        LoginManager.getInstance().applyConfig(app, data);
        PayManager.getInstance().applyConfig(app, data);
        activity.runOnUiThread(view::initView);
    }

    @Override
    public void onConfigFailed() {
        activity.runOnUiThread(() -> view.showErrorDialogAndExit(R.string.lib_plugins_wlcxyc));
    }
}
