package unnamed;

import java.security.MessageDigest;

/**
 * A fixed range of bytes that can be fed to digests piece by piece.
 */
public interface DataSourceSlice {

    long byteSize();

    /** Feeds len bytes starting at pos to every digest. */
    void updateOnlyDigests(MessageDigest[] digests, long pos, int len);
}
