package unnamed;

/**
 * One element of an element chain, with its kind.
 */
public class Element {

    public final int kind;

    public Element(int kind) {
        this.kind = kind;
    }
}
