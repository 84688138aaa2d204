package unnamed;

/**
 * Told when a registration is removed.
 */
public interface RegistrationListener {
    void unregister(UnregisterEvent event);
}
