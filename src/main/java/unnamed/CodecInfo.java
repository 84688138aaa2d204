/*
 * Describes one decoder by MIME type and an adaptive flag. supports matches either a format's own
 * MIME type or its CodecHelper alternative, so an HEVC decoder also accepts Dolby Vision formats.
 */
package unnamed;

import android.content.Context;

/**
 * One decoder: its MIME type and what it can play.
 */
public class CodecInfo {
    public final String mimeType;
    public final boolean adaptive;

    public CodecInfo(String mimeType, boolean adaptive) {
        this.mimeType = mimeType;
        this.adaptive = adaptive;
    }

    /**
     * The context and tunneling arguments play no part in the match.
     */
    public boolean supports(Context context, Format2 format, boolean tunneling) {
        return mimeType.equals(format.mimeType) || mimeType.equals(CodecHelper.alternativeMimeType(format));
    }

    public boolean supportsAdaptive(Format2 format) {
        return adaptive;
    }
}
