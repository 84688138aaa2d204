package unnamed;

/**
 * What a context binding does once made; kind tells the actions apart.
 */
public final class BindingAction {
    public final int kind;

    public BindingAction(int kind) {
        this.kind = kind;
    }
}
