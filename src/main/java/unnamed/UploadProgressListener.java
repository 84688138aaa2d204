package unnamed;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

/**
 * Progress of an attachment upload; nothing is shown for it.
 */
public final class UploadProgressListener implements CosXmlProgressListener {
    @Override
    public void onProgress(long complete, long target) {
    }
}
