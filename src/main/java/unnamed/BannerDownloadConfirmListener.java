package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Download confirmation of the GDT banner: no download starts without the user's consent, so
 * every request is cancelled.
 */
public final class BannerDownloadConfirmListener implements com.qq.e.comm.compliance.DownloadConfirmListener {
    public final Context context;

    public BannerDownloadConfirmListener(Context context) {
        this.context = context;
    }

    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
        if (callBack != null) {
            callBack.onCancel();
        }
    }
}
