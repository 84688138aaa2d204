package unnamed;

import java.util.List;

/**
 * Playlist change sent to the playback thread: the new MediaSourceHolder entries with their
 * shuffle order, and the window and position to start from (-1 and the unset time keep the
 * current ones).
 */
public final class MoveMediaItemsMessage {

    public final List holders;
    public final ShuffleOrder shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public MoveMediaItemsMessage(List holders, ShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
