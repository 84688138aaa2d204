package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes a QQ share once its image is ready: code 0 with the local image path sends the share,
 * 1 (no image) and 2 (no storage) report an error.
 */
public final class ImageCompressTask {
    public ShareRequest shareRequest;
    public Bundle params;
    public String title;
    public String summary;
    public RequestCallback listener;
    public Activity activity;

    public void finish(int code, Object result) {
        if (code == 0 && result != null) {
            params.putString("imageLocalUrl", String.valueOf(result));
            shareRequest.sendToQq(activity, params, listener);
            return;
        }
        listener.onError(new AdError2(-6, code == 2 ? "no storage for the share image" : "no share image", String.valueOf(result), 11));
    }
}
