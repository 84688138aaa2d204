package unnamed;

/**
 * Continues after the user answered a permission prompt.
 */
public interface PermissionCallback {
    void run();
}
