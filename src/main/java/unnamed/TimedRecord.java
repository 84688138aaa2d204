/*
 * Plain mutable holder of a count, attribute map, label and timestamp.
 */
package unnamed;

import java.util.HashMap;

public final class TimedRecord {
    public int count;
    public HashMap attributes;
    public String label;
    public long timestamp;
}
