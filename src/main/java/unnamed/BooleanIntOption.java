/*
 * Writes a boolean flag and an int count into an options builder. applyTo builds a fresh
 * ProtoMessage2 with both fields and stores the built message as the toggle of the given
 * OptionsBuilder's OptionsMessage.
 */
package unnamed;

public final class BooleanIntOption implements OptionApplier {
    public final boolean enabled;
    public final int value;

    public BooleanIntOption(boolean enabled, int value) {
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final void applyTo(OptionsBuilder options) {
        int s0 = ProtoConstants.version;
        DelegateBase builder = ProtoMessage2.newBuilder();
        boolean current = ((ProtoMessage2) builder.instance).getEnabled();
        boolean valuee = this.enabled;

        // setEnabled runs only when the value differs from the fresh builder's current value, so
        // an equal value leaves the builder untouched.
        if (current != valuee) {
            builder.copyOnWrite();
            ((ProtoMessage2) builder.instance).setEnabled(valuee);
        }
        builder.copyOnWrite();
        ((ProtoMessage2) builder.instance).setCount(this.value);

        ProtoMessage2 originalMessage = (ProtoMessage2) builder.build();
        // copyOnWrite comes before every write to an instance, both on this builder and on the
        // caller's options.
        options.copyOnWrite();
        ((OptionsMessage) options.instance).setToggle(originalMessage);
    }

}
