package unnamed;

/**
 * Marks the screen a LyricsView reports to: a tap on a lyric line seeks there.
 */
public interface OnScrollLyricsListener {
}
