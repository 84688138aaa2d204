/*
 * Provider that reads the holder's secondary value on each call and casts it to HeldValue.
 */
package unnamed;

public final class ValueProvider2 implements Provider2
{
    public final ResultHolder holder;
    
    public ValueProvider2(final ResultHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final Object getValue() {
        return (HeldValue) this.holder.secondary;
    }
}
