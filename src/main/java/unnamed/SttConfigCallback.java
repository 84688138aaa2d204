package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AESTTActivity;

import java.io.File;

/**
 * Reply of the speech-to-text config request (kind 0). On success the screen gets its SttConfig
 * (a single engine is chosen at once) and, when it was opened with a file (KSFP), that file is
 * probed now that the limits are known. Failures show the load error; 100012 / 100003 ask for
 * VIP / score.
 */
public class SttConfigCallback extends ApiCallback {
    public final ActivityHolder holder;
    public final int kind;

    public SttConfigCallback(ActivityHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    private AESTTActivity activity() {
        return (AESTTActivity) holder.activity;
    }

    @Override
    public void onSuccess(Object result) {
        AESTTActivity activity = activity();
        JSONObject json = (JSONObject) result;
        if (json == null || !ApiClient.isSuccess(json)) {
            showError(json == null ? -1 : json.getIntValue("status"), json == null ? null : json.getString("msg"));
            return;
        }
        SttConfig config = SttConfig.parse(json.getJSONObject("data"));
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            activity.sttConfig = config;
            if (activity.engineInfo == null && config.items.size() == 1) {
                activity.engineInfo = config.items.get(0);
            }
            activity.refreshInfo();
            if (activity.selectedFile == null && StringUtils.isNotEmpty(activity.filePath)) {
                activity.selectedFile = new File(activity.filePath);
                holder.setFilePath(activity.filePath);
            }
        });
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        showError(statusCode, message);
    }

    private void showError(int status, String message) {
        AESTTActivity activity = activity();
        activity.hideProgressDialog();
        if (status == 100003) {
            activity.alertNeedScore();
            return;
        }
        if (status == 100012) {
            activity.alertNeedVip();
            return;
        }
        String text = activity.getString(R.string.sysjjzsb);
        if (StringUtils.isNotBlank(message)) {
            text += "(" + message + ")";
        }
        String shown = text;
        activity.runOnSafeUiThread(() -> activity.alert(activity.getString(R.string.cw), shown, activity.getString(R.string.qd)));
    }
}
