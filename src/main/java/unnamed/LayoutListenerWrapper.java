/*
 * Global-layout listener that holds the real listener only weakly, so registering it with a view
 * tree does not keep that listener alive. Each layout pass is forwarded while the listener still
 * exists. Once it has been collected, the wrapper removes itself from the view's current observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class LayoutListenerWrapper extends BaseApi implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference listenerRef;

    public LayoutListenerWrapper(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        this.listenerRef = new WeakReference(listener);
    }

    public final void attachTo(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener)this.listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
        } else {
            View view = (View)((WeakReference)this.delegate).get();
            ViewTreeObserver observer = view != null ? view.getViewTreeObserver() : null;
            // Observers that are no longer alive are skipped, because calling remove on a dead
            // ViewTreeObserver throws IllegalStateException.
            if (observer != null) {
                observer = observer.isAlive() ? observer : null;
            }

            if (observer != null) {
                observer.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
