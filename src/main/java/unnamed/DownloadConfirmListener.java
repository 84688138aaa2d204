package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asked before a GDT ad starts an app download. No download starts without the user's consent, so
 * every request is cancelled.
 */
public final class DownloadConfirmListener implements com.qq.e.comm.compliance.DownloadConfirmListener {
    public final Context context;

    public DownloadConfirmListener(Context context) {
        this.context = context;
    }

    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
        if (callBack != null) {
            callBack.onCancel();
        }
    }
}
