/*
 * Downloads a list of materials one after another by chaining callbacks. Each instance covers the
 * item at index and shows progress for it. On success it starts the next item with a new instance
 * for index + 1, and it tells the outer callback only after the last item. Any error ends the
 * chain and goes straight to the outer callback.
 */
package unnamed;

import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

/** 顺序处理素材列表 */
public final class MaterialUploadCallback extends FileCallback {
    public final int index;
    public final List items;
    public final ResultCallback2 callback;
    public final AdMediaMaterialLibrayActivity activity;

    public MaterialUploadCallback(AdMediaMaterialLibrayActivity activity, int index, List items, ResultCallback2 callback) {
        this.index = index;
        this.items = items;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onStart(long len) {
    }

    @Override
    public void onProgress(long progress, long max) {
        Charset charset = StringUtils.charset;
        // Example: index 2 of 5 items with progress 30 of max 120 shows "3/5(25.00%)". A max of 0
        // yields Infinity or NaN rather than an exception.
        String result = String.format(Locale.ENGLISH, "%d/%d(%.2f%%)"
                , index + 1
                , items.size()
                , progress * 100.0d / max);
        activity.showProgressDialog(result);
    }

    @Override
    public void onSuccess(Object file) {
        File result = (File) file;
        int index2 = index + 1;//最后一个了
        // The last item has no successor, so the outer callback gets success with null instead of
        // the downloaded file.
        if (index2 >= items.size()) {
            callback.onSuccess(null);
            return;
        }

        activity.downloadMaterial((MaterialEntry) items.get(index2), false
                , new MaterialUploadCallback(activity, index2, items, callback));
    }

    @Override
    public void onError(int what, Object obj, String error) {
        // The error code and message are passed on, but obj is replaced by null.
        callback.onError(what, null, error);
    }
}
