package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Turns a tree URI into the document URI of the tree's root (other document URIs stay as they
 * are).
 */
public final class TreeDocuments {
    public static DocumentRef resolve(Context context, Uri uri) {
        Uri documentUri = uri;
        try {
            if (!DocumentsContract.isDocumentUri(context, uri)) {
                documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DocumentRef(context, documentUri);
    }
}
