/*
 * Serializer chosen by typeId: 0 writes the value as a string and any other id writes it as a
 * Boolean.
 */
package unnamed;

import java.io.IOException;

public final class ValueWriter implements ValueSerializer {
    public final int typeId;

    public ValueWriter(int n) {
        this.typeId = n;
    }

    @Override
    public final void writeValue(Object object, Object o) throws IOException {
        // The casts throw ClassCastException when the value or output does not match the chosen
        // id.
        switch (this.typeId) {
            case 0: {
                ((ValueOutput)o).writeString((String)object);
                break;
            }
            default: {
                ((ValueOutput)o).writeBoolean((Boolean)object);
                break;
            }
        }
    }
}
