package unnamed;

/**
 * Told when a media source has a new timeline.
 */
public interface MediaSourceListener {

    void onSourceInfoRefreshed(MediaSourceBase source, Timeline2 timeline);
}
