package unnamed;

/**
 * How a context binding is made; kind tells the strategies apart.
 */
public final class BindingStrategy {
    public final int kind;

    public BindingStrategy(int kind) {
        this.kind = kind;
    }
}
