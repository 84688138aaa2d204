package unnamed;

/**
 * Debug features of the consent form.
 */
public enum DebugFeature {
    PREVIEWING_DEBUG_MESSAGES
}
