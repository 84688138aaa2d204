package unnamed;

/**
 * Maps a time in microseconds to a stream position (e.g. an Ogg granule).
 */
public interface TimeMapper {
    long mapTime(long timeUs);
}
