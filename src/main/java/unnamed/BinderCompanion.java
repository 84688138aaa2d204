package unnamed;

/**
 * Shared state of the voice-message list binder.
 */
public final class BinderCompanion {
}
