package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Addresses the app shares: getRootUri is the folder served over the LAN (the kit storage
 * folder, where results are saved), as a file Uri.
 */
public final class AppUrlUtils {
    private AppUrlUtils() {
    }

    public static Uri getRootUri(Context context) {
        File dir = new File(AudioKitStorage.getKitStorageDir(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(dir);
    }
}
