package unnamed;

/**
 * Settings of a remote call; only its presence is checked.
 */
public final class PickerConfig {
}
