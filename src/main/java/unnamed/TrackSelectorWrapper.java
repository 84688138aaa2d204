package unnamed;

/**
 * Track selection of the player, built over its renderer factory.
 */
public final class TrackSelectorWrapper {

    public final RendererFactory rendererFactory;

    public TrackSelectorWrapper(RendererFactory rendererFactory) {
        this.rendererFactory = rendererFactory;
    }
}
