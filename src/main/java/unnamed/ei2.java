/*
 * Wraps a document-provider URI as a vh0 file node and answers existence, directory status and
 * child listing through content-resolver queries in jl3. The constructor turns a URI that tm2.c
 * accepts, but that is not yet a document URI, into the URI of its tree's root document, so later
 * queries target a single document. i builds each child as another ei2 under the same tree.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

/**
 * A document of a tree URI: a the context, b the document URI.
 */
public final class ei2 extends vh0 {
    public final Context a;
    public final Uri b;

    public ei2(Context context, Uri uri) {
        this.a = context;
        Uri documentUri = uri;
        if (tm2.c(uri) && !DocumentsContract.isDocumentUri(context, uri)) {
            documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
        }
        this.b = documentUri;
    }

    /** The display name. */
    public String f() {
        return jl3.p("_display_name", b, a);
    }

    /**
     * Readable whenever the document exists; no separate permission check is made.
     */
    @Override
    public boolean c() {
        return d();
    }

    @Override
    public boolean d() {
        return jl3.k(a, b);
    }

    @Override
    public boolean h() {
        // A null MIME type from a failed query counts as not a directory.
        return "vnd.android.document/directory".equals(jl3.p("mime_type", b, a));
    }

    @Override
    public vh0[] i() {
        ArrayList<vh0> children = new ArrayList<>();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(b, DocumentsContract.getDocumentId(b));
        // If the query throws or returns a null cursor, the result is an empty or partial array;
        // the finally block closes the cursor in every case.
        Cursor cursor = null;
        try {
            cursor = a.getContentResolver().query(childrenUri, new String[]{"document_id"}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                children.add(new ei2(a, DocumentsContract.buildDocumentUriUsingTree(b, cursor.getString(0))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            jl3.e(cursor);
        }
        return children.toArray(new vh0[0]);
    }
}
