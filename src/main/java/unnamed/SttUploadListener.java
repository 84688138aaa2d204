package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;
import com.garrolix.aextrator.activity.AESTTActivity;

import java.util.HashMap;
import java.util.Locale;

/**
 * Upload of the file for a speech-to-text job, then the job itself. While uploading, the
 * progress dialog shows the percentage; once the file is in the bucket, POST
 * /api/audioextractor/stt {deviceInfo, accountId, srcFile (uploaded key), engineId, timestamp
 * (with time stamps)} creates the job. Status 0 tells the user the cloud task was created, with
 * a link to the remote records where the text appears; 100003 / 100012 ask for score / VIP.
 */
public class SttUploadListener extends ApiCallback implements TransferCallback {
    public Long engineId;
    public boolean optionChecked;
    public AESTTActivity activity;
    private int lastPercent = -1;

    @Override
    public void onProgress(long done, long total) {
        if (total <= 0) {
            return;
        }
        int percent = (int) Math.min(100, done * 100 / total);
        if (percent != lastPercent) {
            lastPercent = percent;
            activity.showProgressDialog(activity.getString(R.string.wjscz, percent + "%"));
        }
    }

    @Override
    public void onStatus(String srcFile, boolean success) {
        AppContext app = activity.getApp();
        if (!success || StringUtils.isEmpty(srcFile)) {
            activity.hideProgressDialog();
            activity.runOnSafeUiThread(() -> activity.alert(R.string.lib_common_wc, R.string.wjscsb, R.string.lib_common_qd));
            return;
        }
        if (app.needsLogin()) {
            activity.hideProgressDialog();
            activity.runOnSafeUiThread(activity::alertNeedLogin);
            return;
        }
        String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/audioextractor/stt");
        ApiClient apiClient = new ApiClient(app, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        params.put("accountId", app.userInfo.id);
        params.put("srcFile", srcFile);
        params.put("engineId", engineId);
        params.put("timestamp", optionChecked);
        activity.showProgressDialog(activity.getString(R.string.zzcjrw));
        HttpClient2.post(url, apiClient.buildHeaders(), params, this);
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        int status = json == null ? -1 : json.getIntValue("status");
        if (status == 0) {
            activity.hideProgressDialog();
            activity.runOnSafeUiThread(() -> activity.toastSnackAction(activity.getContentRootView(),
                    activity.getString(R.string.cjyrwcg), activity.getString(R.string.lib_plugins_hd),
                    v -> activity.startActivity(new Intent(activity, AERecordsRemoteActivity.class))));
            return;
        }
        showError(status, json == null ? null : json.getString("msg"));
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        showError(statusCode, message);
    }

    private void showError(int status, String message) {
        activity.hideProgressDialog();
        activity.runOnSafeUiThread(() -> {
            if (status == 100003) {
                activity.alertNeedScore();
            } else if (status == 100012) {
                activity.alertNeedVip();
            } else {
                String text = activity.getString(R.string.cjyrwsb);
                if (StringUtils.isNotBlank(message)) {
                    text += "(" + message + ")";
                }
                activity.alert(activity.getString(R.string.cw), text, activity.getString(R.string.qd));
            }
        });
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "stt job engine=%s", engineId);
    }
}
