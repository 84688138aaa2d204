package unnamed;

/**
 * A remote call: the features it needs and whether missing ones are resolved automatically.
 */
public final class RequestSpec {
    public final Builder builder;
    public final FeatureSpec[] features;
    public final boolean autoResolveMissingFeatures;

    public RequestSpec(Builder builder, FeatureSpec[] features, boolean autoResolveMissingFeatures) {
        this.builder = builder;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }

    /** Holds the code that performs the call (a {@link RemoteAcceptor}). */
    public static final class Builder {
        public Object remoteCall;
    }
}
