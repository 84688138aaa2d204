/*
 * Forwards each upload progress report from the storage SDK to the wrapped transfer callback, with
 * the byte counts unchanged.
 */
package unnamed;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

/**
 * Passes upload progress on to a transfer callback.
 */
public final class TransferProgressListener implements CosXmlProgressListener {
    public final int kind;
    public final TransferCallback callback;

    public TransferProgressListener(int kind, TransferCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onProgress(long complete, long target) {
        // complete and target pass through as given; this listener does no scaling or percentage
        // math of its own.
        callback.onProgress(complete, target);
    }
}
