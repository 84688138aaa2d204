/*
 * Pairs a kind with its own copy of an ordered element array.
 */
package unnamed;

/**
 * An ordered chain of elements.
 */
public final class ElementChain {

    public final int kind;
    public final Element[] elements;

    public ElementChain(int kind, Element[] elements) {
        this.kind = kind;
        // Shallow copy: later writes to the caller's array do not show here, but the elements are
        // shared.
        this.elements = elements.clone();
    }
}
