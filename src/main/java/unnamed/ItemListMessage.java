/*
 * Message type with one repeated field, items, holding a56 entries, and a registered default
 * instance. addItem grows the list before appending. v maps the ordinal of i as follows: 0 returns
 * 1, 2 a schema holder, 3 a new instance, 4 a b56 builder, 5 the default instance, and 6 a parser
 * created once. Ordinal 1 and any other value throw.
 */
package unnamed;

public final class ItemListMessage extends u26 {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private static volatile w36 PARSER;
    private b36 items = z36.e;

    static {
        u26.t(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public static b56 newBuilder() {
        return (b56) DEFAULT_INSTANCE.q();
    }

    public final void addItem(a56 item) {
        b36 fieldList = this.items;
        // When the list's a flag is false, it is replaced by G with double the size. Example: 4
        // items give G(8), and an empty list gives G(0).
        if (!((v16) fieldList).a) {
            int size = fieldList.size();
            this.items = fieldList.G(size + size);
        }
        this.items.add(item);
    }

    @Override
    public final Object v(int i, u26 generatedMessageLite) {
        int ordinal = StringUtil.ordinalOf(i);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal == 6) {
                                w36 messageParser = PARSER;
                                // The parser is created at most once, with PARSER checked again
                                // inside the class lock.
                                if (messageParser == null) {
                                    synchronized (ItemListMessage.class) {
                                        messageParser = PARSER;
                                        if (messageParser == null) {
                                            messageParser = new t26(DEFAULT_INSTANCE);
                                            PARSER = messageParser;
                                        }
                                    }
                                }
                                return messageParser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new b56(DEFAULT_INSTANCE);
                }
                return new ItemListMessage();
            }
            // The schema objects name a56.class as the entry type for items.
            return new a46(DEFAULT_INSTANCE, "", new Object[]{"", a56.class});
        }
        return (byte) 1;
    }
}
