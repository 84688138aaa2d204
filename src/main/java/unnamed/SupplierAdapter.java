/*
 * Reads source.value on every getValue call, casts it to ProvidedValue and passes it through
 * BitmapUtils.checkNotNull before returning it, caching nothing.
 */
package unnamed;

/**
 * Provides the value held by a {@link ResultHolder}.
 */
public final class SupplierAdapter implements Provider2 {
    public final ResultHolder source;

    public SupplierAdapter(ResultHolder source) {
        this.source = source;
    }

    @Override
    public final Object getValue() {
        ProvidedValue value = (ProvidedValue) source.value;
        BitmapUtils.checkNotNull(value);
        return value;
    }
}
