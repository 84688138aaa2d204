package unnamed;

/**
 * Descriptor bytes of a transport-stream elementary stream.
 */
public final class StreamDescriptorInfo {
    public byte[] descriptorBytes;
}
