package unnamed;

/**
 * An action applied to a DRM listener.
 */
public interface ListenerAction {
    void accept(DrmListener listener);
}
