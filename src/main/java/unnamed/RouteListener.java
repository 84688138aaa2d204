package unnamed;

/**
 * Told when the audio route changes.
 */
public interface RouteListener {
    void onRouteChanged(Object event);
}
