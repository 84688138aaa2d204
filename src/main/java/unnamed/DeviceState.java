package unnamed;

/**
 * Device facts that DeviceUtils keeps once found.
 */
public final class DeviceState {
}
