package unnamed;

import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Upload result of one complaint attachment: a finished upload adds its key to the uploaded
 * list and the next file goes up; a failed one ends the flow with failure.
 */
public final class ByteTable implements ItemListener {

    public final AdComplaintActivity activity;
    public final ArrayList<String> uploadedItems;
    public final TreeSet<String> fileItems;
    public final ChooseCallback callback;
    public final int kind;

    public ByteTable(AdComplaintActivity activity, ArrayList<String> uploadedItems, TreeSet<String> fileItems,
                     ChooseCallback callback, int kind) {
        this.activity = activity;
        this.uploadedItems = uploadedItems;
        this.fileItems = fileItems;
        this.callback = callback;
        this.kind = kind;
    }

    /** The uploaded key, or null and false when the upload failed. */
    public void onUploadResult(String key, boolean success) {
        if (!success || key == null) {
            callback.onResult(null, false);
            return;
        }
        uploadedItems.add(key);
        activity.uploadNext(fileItems, uploadedItems, callback);
    }

    @Override
    public void onResult(Object result, boolean success) {
        onUploadResult(result == null ? null : result.toString(), success);
    }
}
