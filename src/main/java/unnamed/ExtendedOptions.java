/*
 * A concrete BaseOptions that adds nothing, built either empty or from existing options.
 */
package unnamed;

public final class ExtendedOptions extends BaseOptions {
    public ExtendedOptions() {
    }

    public ExtendedOptions(BaseOptions options) {
        super(options);
    }
}
