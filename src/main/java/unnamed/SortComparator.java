package unnamed;

import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the rows of the concat screens (RankedItem: title is the path, rating the duration).
 * Kind 0 sorts by file name, 1 by duration, 2 by file date; the screen's sortAscending flag gives
 * the direction.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;
    public final Object activity;

    public SortComparator(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final int compare(Object first, Object second) {
        RankedItem a = (RankedItem) first;
        RankedItem b = (RankedItem) second;
        int result;
        switch (kind) {
            case 0:
                result = new File(a.title).getName().compareToIgnoreCase(new File(b.title).getName());
                break;
            case 1:
                result = Double.compare(a.rating, b.rating);
                break;
            default:
                result = Long.compare(new File(a.title).lastModified(), new File(b.title).lastModified());
        }
        boolean ascending = activity instanceof AEAudioConcatActivity
                ? ((AEAudioConcatActivity) activity).sortAscending
                : ((AEConcatActivity) activity).sortAscending;
        return ascending ? result : -result;
    }
}
