package unnamed;

/**
 * Receives a decoded result (a TimedCues list of subtitles).
 */
public interface ResultConsumer {
    void accept(Object result);
}
