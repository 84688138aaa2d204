package unnamed;

/**
 * Context of a media queue (its timeline window and period).
 */
public class QueueContext {
}
