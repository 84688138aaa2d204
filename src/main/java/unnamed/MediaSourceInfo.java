package unnamed;

/**
 * A playlist entry on the playback thread: its uid and current timeline.
 */
public interface MediaSourceInfo {

    Timeline2 getTimeline();

    Object getUid();
}
