package unnamed;

import android.net.Uri;

/**
 * A playlist item: the Uri to play and an id.
 */
public final class MediaUri {

    public final String mediaId;
    public final Uri uri;

    public MediaUri(String mediaId, Uri uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }

    /** A path without a scheme is taken as a local file. */
    public static MediaUri fromString(String uri) {
        Uri parsed = Uri.parse(uri);
        if (parsed.getScheme() == null) {
            parsed = Uri.fromFile(new java.io.File(uri));
        }
        return new MediaUri("", parsed);
    }
}
