package unnamed;

import java.util.HashMap;

/**
 * Decoder lookups shared by the codec selectors.
 */
public final class CodecHelper {
    /** Decoders found so far, by MIME type. */
    public static final HashMap registry = new HashMap();

    private CodecHelper() {
    }

    /**
     * The MIME type a decoder of another family can also play the format as: Dolby Vision as
     * HEVC or AVC, or null when there is none.
     */
    public static String alternativeMimeType(Format2 format) {
        if ("video/dolby-vision".equals(format.sampleMimeType)) {
            return "video/hevc";
        }
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return "audio/eac3";
        }
        return null;
    }
}
