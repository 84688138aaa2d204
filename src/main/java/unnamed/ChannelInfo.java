package unnamed;

/**
 * Channel count and layout of a stream.
 */
public class ChannelInfo {
    public int channelCount;
}
