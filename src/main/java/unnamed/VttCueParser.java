package unnamed;

import java.util.List;

/**
 * Reads WebVTT cue settings and cue text.
 */
public final class VttCueParser {
    /** Cue settings (position, line, align) are not used; the builder is left as it is. */
    public static void parseSettings(String settings, VttCueBuilder builder) {
    }

    /** The cue text with its markup tags removed and the basic entities decoded. */
    public static CharSequence parseText(String id, String text, List styles) {
        return text.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
