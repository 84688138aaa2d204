package unnamed;

/**
 * An enum value as it appears in a serialized message.
 */
public final class ProtoEnumValue {
    public final int number;

    public ProtoEnumValue(int number) {
        this.number = number;
    }
}
