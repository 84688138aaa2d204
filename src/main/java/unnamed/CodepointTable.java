/*
 * Reads one entry of a binary table held in a ByteBuffer. borrowAccessor follows a vector of
 * relative offsets in the parent table (slot 6) to the entry at fieldIndex and points a per-thread
 * TableAccessor at it. getCodepoint and toString then read the entry's integer at slot 4 and its
 * integer vector at slot 16. Because the accessor object is shared per thread, a value read from
 * it must be used before the next borrowAccessor call on that thread moves it.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
    /**
     * A single TableAccessor per thread, created lazily and reused by every CodepointTable on that
     * thread.
     */
    public static final ThreadLocal scratchCache = new ThreadLocal();
    public volatile int cacheVersion = 0;
    public final ByteTable table;
    /**
     * Index into the parent table's offset vector that selects this entry.
     */
    public final int fieldIndex;

    public CodepointTable(ByteTable byteTable, int i) {
        this.table = byteTable;
        this.fieldIndex = i;
    }

    public final int getCodepoint(int i) {
        TableAccessor accessor = borrowAccessor();
        // A zero offset is treated as an absent field, so 0 is returned for any index.
        int offset = accessor.offset(16);
        if (offset != 0) {
            ByteBuffer bb = (ByteBuffer) accessor.bb;
            // The field stores a relative offset to the vector. The vector starts at position plus
            // that int, and 4 more skips the length word. For a stored 20 at position 100, element
            // 2 is read at 100+20+4+8 = 132.
            int position = offset + accessor.bufferPosition;
            // Element i of the codepoint vector
            return bb.getInt((i * 4) + (bb.getInt(position) + position + 4));
        }
        return 0;
    }

    // Reuses a per-thread accessor positioned on this entry's table
    public final TableAccessor borrowAccessor() {
        ThreadLocal shared = scratchCache;
        TableAccessor tableAccessor = (TableAccessor) shared.get();
        if (tableAccessor == null) {
            tableAccessor = new TableAccessor();
            shared.set(tableAccessor);
        }
        TableView tableView = (TableView) this.table.holder;
        // When slot 6 is absent, the accessor is returned unchanged, still positioned where its
        // last use left it.
        int offset = tableView.offset(6);
        if (offset != 0) {
            int position = offset + tableView.bufferPosition;
            int vectorStart = ((ByteBuffer) tableView.bb).getInt(position) + position + 4;
            // Each vector element is itself a relative offset. With fieldIndex 3 and the vector
            // starting at 200, the int at 212 is read and added to 212 to reach the entry.
            int element = (this.fieldIndex * 4) + vectorStart;
            int tablePosition = ((ByteBuffer) tableView.bb).getInt(element) + element;
            ByteBuffer buffer = (ByteBuffer) tableView.bb;
            tableAccessor.bb = buffer;
            if (buffer != null) {
                tableAccessor.bufferPosition = tablePosition;
                // The int at the entry's start is subtracted to reach its vtable, whose first
                // short is recorded as vtableSize.
                int vtableStart = tableAccessor.vtableStart = tablePosition - buffer.getInt(tablePosition);
                tableAccessor.vtableSize = ((ByteBuffer) tableAccessor.bb).getShort(vtableStart);
                return tableAccessor;
            }
            // If the parent holds no buffer, the accessor's positions are zeroed.
            tableAccessor.bufferPosition = 0;
            tableAccessor.vtableStart = 0;
            tableAccessor.vtableSize = 0;
        }
        return tableAccessor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("");
        TableAccessor idAccessor = borrowAccessor();
        int idOffset = idAccessor.offset(4);
        // The slot-4 integer is printed in hex, or 0 when absent.
        sb.append(Integer.toHexString(idOffset != 0 ? ((ByteBuffer) idAccessor.bb).getInt(idOffset + idAccessor.bufferPosition) : 0));
        sb.append(", codepoints:");
        TableAccessor borrowAccessor = borrowAccessor();
        int offset = borrowAccessor.offset(16);
        int count;
        if (offset != 0) {
            int position = offset + borrowAccessor.bufferPosition;
            // No 4 is added here, unlike getCodepoint, because the word at the vector start is its
            // element count.
            int vectorPosition = ((ByteBuffer) borrowAccessor.bb).getInt(position) + position;
            count = ((ByteBuffer) borrowAccessor.bb).getInt(vectorPosition);
        } else {
            count = 0;
        }
        for (int i = 0; i < count; i++) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
