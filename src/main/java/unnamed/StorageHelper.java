package unnamed;

import android.content.Context;

/**
 * Holds the context the storage paths are made for.
 */
public final class StorageHelper {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }
}
