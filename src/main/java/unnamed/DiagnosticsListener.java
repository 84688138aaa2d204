package unnamed;

/**
 * Reports of the baseline profile installer.
 */
public interface DiagnosticsListener {

    void onCompressedProfile();

    void onResultReceived(int code, Object data);
}
