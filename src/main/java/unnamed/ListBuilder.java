package unnamed;

import java.util.ArrayList;

/**
 * Collects queue entries and builds an immutable batch of them.
 */
public class ListBuilder {
    public final ArrayList<Object> entries = new ArrayList<>();

    public ListBuilder add(Object entry) {
        entries.add(entry);
        return this;
    }

    public BatchResult build() {
        BatchResult result = new BatchResult();
        result.addAll(entries);
        return result;
    }
}
