package unnamed;

import com.garrolix.aextrator.entity.Format;

import java.util.Comparator;

/**
 * Orders a list; the kind picks what is compared:
 * 0 insert points by position, 1 output formats (the user's own before the presets), 22 storage volumes (primary first, then
 * by name), 24 voice messages newest first.
 */
public final class StorageComparator implements Comparator<Object> {

    public final int kind;

    public StorageComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                return Double.compare(((InsertPoint) a).position, ((InsertPoint) b).position);
            case 1:
                return Boolean.compare(((Format) a).isPreset(), ((Format) b).isPreset());
            case 22: {
                StorageInfo x = (StorageInfo) a;
                StorageInfo y = (StorageInfo) b;
                if (x.primary != y.primary) {
                    return x.primary ? -1 : 1;
                }
                String dx = x.description == null ? "" : x.description;
                String dy = y.description == null ? "" : y.description;
                return dx.compareTo(dy);
            }
            default: {
                ItemExtra x = ((AudioRecord2) a).source;
                ItemExtra y = ((AudioRecord2) b).source;
                long tx = x == null ? 0 : x.timestamp;
                long ty = y == null ? 0 : y.timestamp;
                return Long.compare(ty, tx);
            }
        }
    }
}
