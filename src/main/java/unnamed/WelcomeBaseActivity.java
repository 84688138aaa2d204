package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the launcher screen. Once the terms are accepted (proceedToMain) it asks for the storage
 * permissions, then has the helper probe the backend (TaskRunnable case 20), which calls
 * onPermissionSuccess; that sends the config request, whose data becomes the app's online config
 * and whose answer (ApiCallback2, default branch) leads on to startLoading.
 */
public abstract class WelcomeBaseActivity extends FileActivityBase {

    public static final int REQUEST_CODE_STARTUP_PERMISSIONS = 0x5157;
    /** Type of the config request in ApiCallback2 (its default branch). */
    public static final int CONFIG_REQUEST = 22;

    /** The request helper: it knows the app and this screen; set by the subclass. */
    public ApiClient helper = null;
    public AppContext appConfig = null;
    /** The app, whose initialized flag says when the start-up work is done. */
    public BaseApplication initializer = AppContext.instance;

    /**
     * Goes on to the next screen, with the intent this one was started with.
     */
    public abstract void startLoading();

    /**
     * The terms are accepted: continue with the permissions and the backend check.
     */
    public void proceedToMain() {
        getApp().privacyAccepted = true;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : startupPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            checkBackend();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE_STARTUP_PERMISSIONS);
        }
    }

    private static String[] startupPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Whatever the user chose, start-up goes on: screens that need a permission ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STARTUP_PERMISSIONS) {
            checkBackend();
        }
    }

    private void checkBackend() {
        TaskExecutor.execute(new TaskRunnable(20, helper));
    }

    /**
     * The backend answers: ask it for the online config. A channel id of 0 or less ends the screen
     * without asking.
     */
    @Override
    public void onPermissionSuccess() {
        final AppContext app = getApp();
        if (app.channelId <= 0) {
            finish();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", helper.getDeviceInfo());
        params.put("channelId", app.channelId);
        final ApiCallback2 handler = new ApiCallback2(CONFIG_REQUEST, helper);
        HttpClient.post(app.getApiBase() + "/api/app/config/info", helper.buildHeaders(), params, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // The answer's data is the online config (use_old_features and the like).
                JSONObject json = (JSONObject) result;
                if (json.getIntValue("status") == 0) {
                    app.onlineConfig = json.getJSONObject("data");
                }
                handler.onSuccess(result);
            }

            @Override
            public void onFailure(int statusCode, Object response, String message) {
                handler.onFailure(statusCode, response, message);
            }
        });
    }
}
