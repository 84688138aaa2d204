package unnamed;

/**
 * Server-side verification options of a rewarded ad.
 */
public final class fo5 {
    public final String userId;

    public fo5(jp5 builder) {
        this.userId = builder.b;
    }
}
