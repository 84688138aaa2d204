package unnamed;

/**
 * Kinds 4 and 5 stand for Nubia and Samsung systems in the ROM lookup; kind 24 is where consent
 * parameters came from.
 */
public final class ReceiverSource implements RomInfo {
    public final int kind;

    public ReceiverSource(int kind) {
        this.kind = kind;
    }
}
