/*
 * Bridges the COS SDK's upload result callbacks to a TransferCallback, reporting the object key
 * captured at construction.
 */
package unnamed;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * Outcome of a source file upload: the transfer callback gets the object key, or null and false.
 */
public final class CustomerServiceHandle implements CosXmlResultListener {
    public final TransferCallback callback;
    public final String key;
    public final int kind;
    public final boolean flag;

    public CustomerServiceHandle(TransferCallback callback, String key, int kind, boolean flag) {
        this.callback = callback;
        this.key = key;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        // The key comes from the constructor, not from the result, so the callback receives the
        // key that was requested.
        callback.onStatus(key, true);
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        // Client and service exceptions are both dropped, so the callback learns only that the
        // upload failed, not why.
        callback.onStatus(null, false);
    }
}
