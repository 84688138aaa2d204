package unnamed;

/**
 * The raw descriptor bytes of a stream (tag, length, body entries).
 */
public class DescriptorInfo {

    public final byte[] descriptorBytes;

    public DescriptorInfo(byte[] descriptorBytes) {
        this.descriptorBytes = descriptorBytes;
    }
}
