package unnamed;

/**
 * Builder of server-side verification options; b is the user id the reward is verified for.
 */
public final class jp5 {
    public final int kind;
    public String b;

    public jp5(int kind) {
        this.kind = kind;
    }
}
