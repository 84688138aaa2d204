package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A document of a tree: c can be read, d exists, h is a directory, i its children.
 */
public abstract class vh0 {
    public abstract boolean c();

    public abstract boolean d();

    public abstract boolean h();

    public abstract vh0[] i();

    /** The document of a tree URI. */
    public static ei2 e(Context context, Uri treeUri) {
        return new ei2(context, treeUri);
    }
}
