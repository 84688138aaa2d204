package unnamed;

import java.io.IOException;

/**
 * A media source loading a manifest (a library internal): its loader and the fatal error it
 * stored, if any.
 */
public class ManifestSource {
    public ManifestSource loader;
    public IOException fatalError;

    /** Throws the loader's own error, if it has one. */
    public void maybeThrowError() throws IOException {
        if (loader != null && loader != this) {
            loader.maybeThrowError();
        }
        if (fatalError != null) {
            throw fatalError;
        }
    }
}
