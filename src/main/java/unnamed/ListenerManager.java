package unnamed;

/**
 * Keeps the surface sync group of a video surface.
 */
public class ListenerManager {
    public Object syncGroup;
}
