/*
 * Immutable record of an item's name, kind, size, count and timestamp. The constructor takes name
 * third and timestamp last.
 */
package unnamed;

// 数据类 - ItemInfo
public final class ItemInfo {
    public final String name;
    public final long timestamp;
    public final int kind;
    public final int size;
    public final int count;

    public ItemInfo(int kind, int size, String name,int count, long timestamp) {
        this.name = name;
        this.kind = kind;
        this.size = size;
        this.count = count;
        this.timestamp = timestamp;
    }
}
