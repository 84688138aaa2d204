package unnamed;

/**
 * A group of elements, of which only the count is known here (a library internal).
 */
public class ElementGroup {
    public final int length;

    public ElementGroup(int length) {
        this.length = length;
    }
}
