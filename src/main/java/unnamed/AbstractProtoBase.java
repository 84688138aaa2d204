/*
 * Abstract subclass of MessageLiteBase that declares nothing further.
 */
package unnamed;

public abstract class AbstractProtoBase extends MessageLiteBase {
}
