package unnamed;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Download confirmation of the GDT interstitial: no download starts without the user's consent, so
 * every request is cancelled.
 */
public final class DownloadConfirmHandler implements com.qq.e.comm.compliance.DownloadConfirmListener {
    public final Activity activity;

    public DownloadConfirmHandler(Activity activity) {
        this.activity = activity;
    }

    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
        if (callBack != null) {
            callBack.onCancel();
        }
    }
}
