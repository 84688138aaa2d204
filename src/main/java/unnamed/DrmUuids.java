/*
 * Holds fixed UUID constants for matching DRM scheme ids; each is built from its high and low 64
 * bits.
 */
package unnamed;

import java.util.UUID;

/**
 * Scheme ids of the common DRM systems.
 */
public final class DrmUuids {
    public static final UUID widevine = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final UUID playReady = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
    public static final UUID clearKey = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
}
