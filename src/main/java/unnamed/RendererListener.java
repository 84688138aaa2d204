package unnamed;

/**
 * Told about renderer events.
 */
public interface RendererListener {
}
