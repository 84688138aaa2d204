/*
 * Second DelegateBase subtype over a WrappedMessage that adds nothing beyond the base.
 */
package unnamed;

public final class RequestWrapperSecondary extends DelegateBase
{
    public RequestWrapperSecondary(WrappedMessage message)
    {
        super(message);
    }
}
