/*
 * Supplies one component of a ComponentHolder, chosen by kind and read from the holder on every
 * get call.
 */
package unnamed;

import android.view.View;

public final class ViewSupplier implements Provider2 {
    public final int kind;
    public final ComponentHolder holder;

    public ViewSupplier(ComponentHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        ComponentHolder current = holder;
        // Kind 0 returns the view and 1 the child, each passed to BitmapUtils.checkNotNull first;
        // 2 returns the source and any other kind the target, without that check.
        switch (kind) {
            case 0:
                View v = (View) current.view;
                BitmapUtils.checkNotNull(v);
                return v;
            case 1:
                ChildComponent child = (ChildComponent) current.child;
                BitmapUtils.checkNotNull(child);
                return child;
            case 2:
                return (SourceComponent) current.source;
            default:
                return (TargetComponent) current.target;
        }
    }
}
