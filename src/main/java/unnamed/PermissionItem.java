package unnamed;

/**
 * A runtime permission the welcome screen asks for.
 */
public final class PermissionItem {
    public final String permission;

    public PermissionItem(String permission) {
        this.permission = permission;
    }
}
