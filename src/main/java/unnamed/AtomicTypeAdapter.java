/*
 * Converts between JSON values and atomic wrappers, with the kind chosen at construction deciding
 * the mapping. Kind 0 reads and writes a JSON boolean as an AtomicBoolean, and any other kind
 * reads and writes a JSON integer as an AtomicInteger.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicTypeAdapter extends ValueAdapter {
    public final int kind;

    public AtomicTypeAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object read(JsonInput reader) {
        switch (kind) {
            case 0:
                return new AtomicBoolean(reader.readBoolean());
            default:
                try {
                    // A NumberFormatException from readInt is rethrown as JsonParseError, so
                    // callers only need to catch one parse error type.
                    return new AtomicInteger(reader.readInt());
                } catch (NumberFormatException e) {
                    throw new JsonParseError(e);
                }
        }
    }

    @Override
    public final void write(JsonOutput writer, Object input) throws IOException {
        // The input must be of the type that matches kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                writer.writeBoolean(((AtomicBoolean) input).get());
                return;
            default:
                writer.writeNumber(((AtomicInteger) input).get());
                return;
        }
    }
}
