package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content info handed to a view.
 */
public interface ContentInfoBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    Object build();
}
