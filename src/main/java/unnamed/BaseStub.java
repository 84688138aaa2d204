/*
 * Abstract RemoteService binder base whose constructor passes 0 to BinderBase.
 */
package unnamed;

public abstract class BaseStub extends BinderBase implements RemoteService {
    public static final int DEFAULT_VALUE = 0;

    protected BaseStub() {
        super(0);
    }
}
