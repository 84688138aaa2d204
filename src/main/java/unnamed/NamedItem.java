/*
 * Abstract MetadataEntry holding a final name, which toString returns unchanged.
 */
package unnamed;

public abstract class NamedItem implements MetadataEntry {
    public final String name;

    public NamedItem(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
