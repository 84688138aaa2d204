package unnamed;

import java.util.Comparator;

/**
 * Orders lyric lines by their time, earliest first. The index names the caller (2 saving, 3
 * refreshing the list); both sort the same way.
 */
public final class RecordComparator implements Comparator<LrcItem> {
    public final int index;

    public RecordComparator(int index) {
        this.index = index;
    }

    @Override
    public int compare(LrcItem first, LrcItem second) {
        return Long.compare(first.time, second.time);
    }
}
