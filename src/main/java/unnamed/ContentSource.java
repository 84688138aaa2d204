package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content offered by an input method: its URI, description, optional link and permission.
 */
public interface ContentSource {
    Uri getUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInfo();

    void requestPermission();
}
