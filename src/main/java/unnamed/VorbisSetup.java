package unnamed;

/**
 * Stream parameters of an Ogg Vorbis track used to map times to granules.
 */
public class VorbisSetup {
    public long sampleRate;
    public long maxGranule;
}
