/*
 * Exposes a value together with a ByteOutput provider.
 */
package unnamed;

public interface ProviderResult {
    ByteOutput getProvider();

    Object getValue();
}
