/*
 * Handles replies to two API requests for AETTSActivity, chosen by requestType. Type 0 turns a
 * JSON voice and price response into a SplashParams stored on the activity, and any other type
 * shows a success snackbar. A non-zero status and transport failures both go through showError.
 * showError hides the progress dialog, then shows a score or VIP prompt for two specific codes, or
 * else an error alert built from string resources and the server message. Each handled path hides
 * the progress dialog.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AETTSActivity;

import java.util.ArrayList;

public final class TtsApiCallback extends ApiCallback {
    // 0 parses the voice list; any other value shows the result snackbar
    public final int requestType;
    public final ActivityHolder3 holder;

    public TtsApiCallback(ActivityHolder3 activityHolder3, int i) {
        this.requestType = i;
        this.holder = activityHolder3;
    }

    @Override
    public final void onFailure(int i, Object obj, String str) {
        showError(i, str);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Type 0 expects data to hold maxCharCount, scorePerChar, scorePerCharAdvanced and voices.
        // The numbers are unboxed without a null check, so each must be present or the unboxing
        // throws.
        switch (this.requestType) {
            case 0:
                if (((JSONObject) obj).getIntValue("status") == 0) {
                    JSONObject jSONObject = ((JSONObject) obj).getJSONObject("data");
                    SplashParams splashParams = new SplashParams();
                    ArrayList arrayList = new ArrayList();
                    splashParams.voices = arrayList;
                    ActivityHolder3 activityHolder3 = this.holder;
                    splashParams.maxCharCount = jSONObject.getInteger("maxCharCount").intValue();
                    splashParams.scorePerChar = jSONObject.getDouble("scorePerChar").doubleValue();
                    splashParams.scorePerCharAdvanced = jSONObject.getDouble("scorePerCharAdvanced").doubleValue();
                    JSONArray jSONArray = jSONObject.getJSONArray("voices");
                    ArrayList arrayList2 = new ArrayList();
                    // Each element of voices becomes one VoiceInfo, kept in response order.
                    for (int i = 0; i < jSONArray.size(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        VoiceInfo voiceInfo = new VoiceInfo();
                        voiceInfo.id = jSONObject2.getLong("id");
                        voiceInfo.name = jSONObject2.getString("name");
                        jSONObject2.getString("platform");
                        jSONObject2.getString("platformVoiceId");
                        voiceInfo.female = jSONObject2.getBoolean("female");
                        voiceInfo.child = jSONObject2.getBoolean("child");
                        voiceInfo.english = jSONObject2.getBoolean("english");
                        voiceInfo.local = jSONObject2.getBoolean("local");
                        voiceInfo.advanced = jSONObject2.getBoolean("advanced");
                        voiceInfo.demoUrl = jSONObject2.getString("demoUrl");
                        arrayList2.add(voiceInfo);
                    }
                    splashParams.voices = arrayList2;
                    AETTSActivity aETTSActivity = (AETTSActivity) activityHolder3.activity;
                    aETTSActivity.priceInfo = splashParams;
                    // The first voice becomes the default selection. With an empty list,
                    // selectedVoice keeps its previous value.
                    if (arrayList2.size() > 0) {
                        aETTSActivity.selectedVoice = (VoiceInfo) ((ArrayList) splashParams.voices).get(0);
                    }
                    aETTSActivity.hideProgressDialog();
                    // The UI refresh is posted only after priceInfo and selectedVoice are set, so
                    // TtsActionRunnable variant 2 reads the new data.
                    aETTSActivity.runOnSafeUiThread(new TtsActionRunnable(aETTSActivity, 2));
                } else {
                    int intValue = ((JSONObject) obj).getIntValue("status");
                    showError(intValue, ((JSONObject) obj).getString("msg"));
                }
                ((AETTSActivity) this.holder.activity).hideProgressDialog();
                return;
            default:
                int status = ((JSONObject) obj).getIntValue("status");
                // Status 0 means success for both request kinds. Here the snackbar carries an
                // action handled by TtsSnackAction variant 1.
                if (status == 0) {
                    AETTSActivity aETTSActivity = (AETTSActivity) this.holder.activity;
                    aETTSActivity.toastSnackAction(aETTSActivity.getContentRootView(), aETTSActivity.getString(R.string.cjyrwcg),
                            aETTSActivity.getString(R.string.lib_plugins_hd), new TtsSnackAction(aETTSActivity, 1));
                } else {
                    showError(status, ((JSONObject) obj).getString("msg"));
                }
                ((AETTSActivity) this.holder.activity).hideProgressDialog();
                return;
        }
    }

    public final void showError(int i, String str) {
        // The same activity object is used both as DialogToastHost and as AETTSActivity. Strings
        // come from the application context instead.
        DialogToastHost dialogToastHost = (AETTSActivity) this.holder.activity;
        Context appContext = (AppContext) this.holder.appContext;
        AETTSActivity dialogToastHost2 = (AETTSActivity) this.holder.activity;
        dialogToastHost.hideProgressDialog();
        // Codes 100003 and 100012 route to the score and VIP prompts and skip the generic alert.
        if (i == 100003) {
            dialogToastHost2.alertNeedScore();
            return;
        }
        if (i == 100012) {
            dialogToastHost2.alertNeedVip();
            return;
        }
        // The base message depends on requestType. A non-empty server message is appended in
        // parentheses, so msg "timeout" gives the base text followed by "(timeout)".
        String string = appContext.getString(this.requestType == 0 ? R.string.sysjjzsb : R.string.cjyrwsb);
        if (StringUtils.isNotEmpty(str)) {
            string = string + "(" + str + ")";
        }
        dialogToastHost2.alert(appContext.getString(R.string.cw), string, appContext.getString(R.string.qd));
    }
}
