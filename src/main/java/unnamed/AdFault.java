package unnamed;

/**
 * A failed mediated ad: code, message and domain.
 */
public final class AdFault extends AdErrorInfo {
    public AdFault(int code, String message, String domain) {
        super(code, message, domain);
    }
}
