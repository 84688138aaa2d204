package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A document of a granted document tree, with the context to query it through.
 */
public final class DocumentRef {
    public final Context context;
    public final Uri uri;

    public DocumentRef(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
