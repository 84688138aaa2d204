package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * Answer of the online config request of the plugin welcome screen: the data is applied, and a
 * failure ends in the exit dialog.
 */
public final class ConfigCallback extends ApiCallback {
    public final WelcomePresenter presenter;

    public ConfigCallback(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        JSONObject data = json.getJSONObject("data");
        if (ApiClient.isSuccess(json) && data != null) {
            presenter.onConfigLoaded(data);
        } else {
            presenter.onConfigFailed();
        }
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        presenter.onConfigFailed();
    }
}
