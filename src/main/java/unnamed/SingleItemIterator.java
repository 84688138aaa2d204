/*
 * Iterator over exactly one item: hasNext stays true until the first next, which returns item and
 * sets consumed. Any later next calls LogUtils.reportNoSuchElement and returns null.
 */
package unnamed;

public final class SingleItemIterator extends BaseIterator
{
    public final Object item;
    public boolean consumed = false;

    public SingleItemIterator(Object o)
    {
        super(0);
        item = o;
    }

    @Override
    public final boolean hasNext()
    {
        return false == consumed;
    }

    @Override
    public final Object next()
    {
        Object ret = null;
        if (false == consumed)
        {
            consumed = true;
            ret = item;
        }
        else
        {
            LogUtils.reportNoSuchElement();
        }
        return ret;
    }
}
