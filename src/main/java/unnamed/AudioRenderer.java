package unnamed;

/**
 * An audio renderer (a library internal): the dispatcher its events go through.
 */
public class AudioRenderer {
    public TaskLogger eventDispatcher;
}
