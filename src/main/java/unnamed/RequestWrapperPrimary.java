/*
 * Wraps a WrappedMessage in DelegateBase and adds no behavior of its own.
 */
package unnamed;

public final class RequestWrapperPrimary extends DelegateBase
{
    public RequestWrapperPrimary(WrappedMessage message)
    {
        super(message);
    }
}
