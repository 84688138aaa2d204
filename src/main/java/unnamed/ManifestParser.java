package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Reads a manifest from the source loaded for a URI.
 */
public interface ManifestParser {
    Object parse(Uri uri, InputSource source) throws IOException;
}
