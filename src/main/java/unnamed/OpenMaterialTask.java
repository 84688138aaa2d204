/*
 * Completes a material download. On success it records the local file on the entry, and for type 5
 * also stores its path as the font path. It then hides the progress dialog and opens the material
 * on the UI thread. On error it hides the dialog and shows an error toast.
 */
package unnamed;

import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;

import java.io.File;

/**
 * Opens a material once its file is downloaded (kind 0): playing it, or previewing a font.
 */
public final class OpenMaterialTask extends FileCallback {
    public final int kind;
    public final AdMediaMaterialLibrayActivity activity;
    public final MaterialEntry entry;
    public final TextView textView;

    public OpenMaterialTask(int kind, AdMediaMaterialLibrayActivity activity, MaterialEntry entry, TextView textView) {
        this.kind = kind;
        this.activity = activity;
        this.entry = entry;
        this.textView = textView;
    }

    @Override
    public void onSuccess(Object result) {
        // The download callback must deliver a File, or this cast throws.
        File file = (File) result;
        entry.localFile = file;
        // type is a boxed number, so the null check keeps unboxing from throwing.
        if (entry.type != null && entry.type == 5) {
            entry.fontPath = file.getAbsolutePath();
        }
        // The entry fields are set on the callback's thread before the UI step reads them in
        // openMaterial.
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            AdMediaMaterialLibrayActivity.openMaterial(activity, entry, textView);
        });
    }

    @Override
    public void onError(int code, Object response, String message) {
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            activity.toastError(R.string.wjclsbnkycszjfswj);
        });
    }
}
