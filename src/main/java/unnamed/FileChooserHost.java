package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * A screen that hosts a web page's file input and receives what the user picked.
 */
public interface FileChooserHost {

    /**
     * Told once per pick: picked is false when the user cancelled, isCamera when the image came
     * from the camera, uris the chosen content (empty on cancel).
     */
    interface FileChooserCallback {
        void onFilesSelected(boolean picked, boolean isCamera, List<Uri> uris);
    }
}
