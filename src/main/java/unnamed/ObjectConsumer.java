/*
 * Single-method callback that receives one untyped value.
 */
package unnamed;

public interface ObjectConsumer {
    void accept(Object value);
}
