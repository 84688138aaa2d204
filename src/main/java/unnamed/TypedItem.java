/*
 * Immutable item with a name, an optional type and an extra string, copied from a builder through
 * casts. Equality and hashing use only name and type, so two items that differ only in extra are
 * equal.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class TypedItem {
    public final String name;
    public final ItemType type;
    public final String extra;

    public TypedItem(TypedItemBuilder builder) {
        this.name = (String) builder.name;
        this.type = (ItemType) builder.type;
        this.extra = (String) builder.extra;
    }

    /**
     * Returns "unknown" for a null type. Otherwise it lower-cases the type name under
     * Locale.ENGLISH, so the result does not change with the device locale.
     */
    public final String typeName() {
        if (type == null) {
            return "unknown";
        }
        return type.name().toLowerCase(Locale.ENGLISH);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypedItem) {
            TypedItem base = (TypedItem) obj;
            // name must be non-null here, while type may be null on either side because
            // Objects.equals handles it.
            if (name.equals(base.name)
                    && Objects.equals(type, base.type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, type);
    }
}
