/*
 * Relays pick progress and failure to the voice-message screen. Progress shows a dialog built from
 * "current/total", so 3 and 10 give "3/10". An error stops the pull-to-refresh spinner and shows
 * an alert whose confirm button runs ConfirmAction with argument 4.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

public final class VoiceMsgPickListener implements PickResultListener {
    public final AEVoiceMsgActivity activity;

    public VoiceMsgPickListener(AEVoiceMsgActivity aEVoiceMsgActivity) {
        this.activity = aEVoiceMsgActivity;
    }

    public void onProgress(int current, int total) {
        ExceptionHandlerHolder exceptionHandlerHolder = AEVoiceMsgActivity.lock;
        AEVoiceMsgActivity aEVoiceMsgActivity = this.activity;
        aEVoiceMsgActivity.showProgressDialog(aEVoiceMsgActivity.getString(R.string.zzys, current + "/" + total));
    }

    @Override
    public void onError() {
        AEVoiceMsgActivity aEVoiceMsgActivity = this.activity;
        // The spinner is stopped before the alert appears, so it does not keep running behind it.
        aEVoiceMsgActivity.refreshLayout.setRefreshing(false);
        aEVoiceMsgActivity.alert(R.string.lib_common_ts, R.string.sfycxjzyyxx, R.string.qd, new ConfirmAction(aEVoiceMsgActivity, 4), R.string.qx);
    }
}
