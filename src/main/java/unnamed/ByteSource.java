package unnamed;

/**
 * Creates byte streams.
 */
public interface ByteSource {
    ByteStream createStream();
}
