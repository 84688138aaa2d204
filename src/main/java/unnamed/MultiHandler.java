package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioChorusActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;
import com.garrolix.media.listeners.OnProcessingListener;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.HashMap;
import java.util.Locale;

/**
 * Callback object of several owners; kind picks the role. Kind 2: processing progress of the
 * chorus screen, shown as a percentage of the source duration. Kind 23: outcome of restoring
 * purchases on the VIP screen. The two-argument form hears an upload and tells its table the
 * object key (null on failure).
 */
public final class MultiHandler implements OnProcessingListener, PayListener, CosXmlResultListener {
    public final int kind;
    public final Object target;
    public final String key;

    public MultiHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.key = null;
    }

    public MultiHandler(ByteTable table, String key) {
        this.kind = -1;
        this.target = table;
        this.key = key;
    }

    /** Ad-request responses need no handling in this app. */
    public static void handle(Object session, Object params, Object response) {
    }

    @Override
    public void onProcessBegin(String cmd) {
    }

    @Override
    public void onProcessEnd(String cmd, boolean ok, String info) {
    }

    @Override
    public void onProcessUpdated(String cmd, double seconds) {
        switch (kind) {
            case 2: {
                AEAudioChorusActivity activity = (AEAudioChorusActivity) target;
                double total = activity.mediaInfo != null ? activity.mediaInfo.duration : activity.mediaDuration;
                double percent = Math.min(100, Math.max(0, seconds * 100 / (total < 1 ? 1 : total)));
                activity.showProgressDialog(activity.getString(R.string.ywc, String.format(Locale.ENGLISH, "%.2f%%", percent)));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public boolean wantToStop(String cmd) {
        return false;
    }

    /** Purchases were restored: the account is reloaded so the VIP state shows. */
    @Override
    public void onPayResult(String channel, HashMap result) {
        switch (kind) {
            case 23: {
                UnifyPayVipActivity activity = (UnifyPayVipActivity) target;
                activity.hideProgressDialog();
                LoginManager.getInstance().fetchAccountInfo(activity.app, new PayCallback(activity, 3));
                activity.toast(R.string.lib_plugins_czcgzjlsmqy);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onPayError(int code, String channel, String message) {
        switch (kind) {
            case 23: {
                UnifyPayVipActivity activity = (UnifyPayVipActivity) target;
                activity.hideProgressDialog();
                activity.toastError(message);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        ((ByteTable) target).onUploadResult(key, true);
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        ((ByteTable) target).onUploadResult(null, false);
    }
}
