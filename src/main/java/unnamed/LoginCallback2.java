/*
 * Handles the reply to a login request. On a response ApiClient.isSuccess accepts, it applies the
 * response's data object to the AppConfig through LoginManager.applyAccount and reports a result
 * to the listener. A failure or a rejected response reports error 2 with a fixed message instead.
 * The type given at construction picks the result code: 0 yields 3, any other value yields 9. Each
 * listener call is skipped when the listener is null.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public final class LoginCallback2 extends ApiCallback {

	public final int type;

	public final AppConfig listener;

	public final LoginListener callback;

	public final LoginManager userManager;

	public LoginCallback2(LoginManager userManager, ApiClient loginApiClient, AppConfig appConfig, LoginListener loginCallback, int n) {
		this.type = n;
		this.listener = appConfig;
		this.callback = loginCallback;
		this.userManager = userManager;
	}

	@Override
	public final void onFailure(int n, Object object, String message) {
		int n2 = this.type;
		LoginListener loginCallback = this.callback;
		// Both branches report the same error, so the type makes no difference on failure.
		switch (n2) {
			default: {
				JSONObject json = (JSONObject) object;
				if (loginCallback == null) return;
				loginCallback.onError(2, "login faild");
				return;
			}
			case 0:
		}
		JSONObject json = (JSONObject) object;
		if (loginCallback == null) return;
		loginCallback.onError(2, "login faild");
	}

	@Override
	public final void onSuccess(Object object) {
		int n = this.type;
		AppConfig config = this.listener;
		LoginManager manager = this.userManager;
		LoginListener loginCallback = this.callback;
		switch (n) {
			default: {
				JSONObject json = (JSONObject) object;
				// Data is applied only when the response passes isSuccess; otherwise the listener
				// gets the error.
				if (ApiClient.isSuccess(json)) {
					JSONObject data = json.getJSONObject("data");
					manager.getClass();
					LoginManager.applyAccount(config, data);
					if (loginCallback == null) return;
					loginCallback.onResult(9, new HashMap<String, Object>());
					return;
				}
				if (loginCallback == null) return;
				loginCallback.onError(2, "login faild");
				return;
			}
			case 0:
		}
		JSONObject json = (JSONObject) object;
		if (ApiClient.isSuccess(json)) {
			JSONObject data = json.getJSONObject("data");
			manager.getClass();
			LoginManager.applyAccount(config, data);
			if (loginCallback == null) return;
			// Type 0 reports result code 3 with an empty map; other types report 9.
			loginCallback.onResult(3, new HashMap<String, Object>());
			return;
		}
		if (loginCallback == null) return;
		loginCallback.onError(2, "login faild");
	}
}
