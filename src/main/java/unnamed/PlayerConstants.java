package unnamed;

/**
 * Classifies platform media error codes.
 */
public final class PlayerConstants {

    /** The error category (6001-6005) of a DRM or crypto error code; 6006 when unknown. */
    public static int errorCategory(int code) {
        if (code >= 6001 && code <= 6005) {
            return code;
        }
        return 6006;
    }

    /** The trailing number of a diagnostic text such as "..._neg_123", or 0. */
    public static int parseDiagnosticCode(String diagnosticInfo) {
        if (diagnosticInfo == null) {
            return 0;
        }
        String[] parts = diagnosticInfo.split("_");
        if (parts.length < 2) {
            return 0;
        }
        try {
            int value = Integer.parseInt(parts[parts.length - 1]);
            return parts.length >= 3 && "neg".equals(parts[parts.length - 2]) ? -value : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
