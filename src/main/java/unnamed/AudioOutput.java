package unnamed;

/**
 * An audio output and the manager of its route.
 */
public final class AudioOutput {
    public AudioRouteManager routeManager;
}
