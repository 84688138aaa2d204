package unnamed;

import java.io.File;

/**
 * Supplies the directory the request cache lives in.
 */
public interface CacheDirSupplier {
    File getVolleyCacheDir();
}
