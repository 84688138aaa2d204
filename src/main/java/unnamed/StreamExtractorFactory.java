package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Creates the extractors to try for a stream.
 */
public interface StreamExtractorFactory {
    ContainerExtractor[] createExtractors(Uri uri, Map responseHeaders);
}
