package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * Where a file kept outside the app folder lives: its URI with the name, size and modification
 * time read from it.
 */
public class ItemExtra {

    public Uri uri;
    /** Display name. */
    public String name;
    /** Size in bytes. */
    public long size;
    /** Last modification time in ms. */
    public long timestamp;

    /** True for a plain file URI. */
    public boolean isLocal(Context context) {
        return uri != null && "file".equalsIgnoreCase(uri.getScheme());
    }

    /** True while the file behind the URI still exists. */
    public boolean isAvailable(Context context) {
        if (uri == null) {
            return false;
        }
        if (isLocal(context)) {
            return uri.getPath() != null && new File(uri.getPath()).exists();
        }
        try {
            DocumentFile document = DocumentFile.fromSingleUri(context, uri);
            return document != null && document.exists();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean exists(Context context) {
        return isAvailable(context);
    }

    /** Deletes the file behind the URI; true when it is gone. */
    public boolean delete(Context context) {
        if (uri == null) {
            return false;
        }
        if (isLocal(context)) {
            return uri.getPath() != null && new File(uri.getPath()).delete();
        }
        try {
            DocumentFile document = DocumentFile.fromSingleUri(context, uri);
            return document != null && document.delete();
        } catch (Exception e) {
            return false;
        }
    }
}
