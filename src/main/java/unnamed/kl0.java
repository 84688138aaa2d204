package unnamed;

/**
 * The empty context: combining with it changes nothing.
 */
public final class kl0 implements k80 {
    public static final kl0 a = new kl0();

    private kl0() {
    }

    @Override
    public Object c(Object initial, vu0 operation) {
        return initial;
    }
}
