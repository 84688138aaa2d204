/*
 * Merges several LiveData sources into one observable. Each source is paired with its
 * ChangeListener in a pf1 wrapper kept in sources. Sources are observed only while this object has
 * active observers: onActive attaches every stored wrapper with observeForever and onInactive
 * removes each one again. addSource attaches a new source at once only when observers are already
 * active, and otherwise leaves it for onActive.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LiveDataMerger extends ri1 {
    public final t12 sources = new t12();

    public final void addSource(androidx.lifecycle.c liveData, ChangeListener changeListener) {
        if (liveData != null) {
            pf1 source = new pf1(liveData, changeListener);
            pf1 existing = (pf1) this.sources.e(liveData, source);
            // Adding the same LiveData again with a different listener is reported and nothing is
            // attached; the same listener again is silently ignored.
            if (existing != null && existing.b != changeListener) {
                Counter.i("This source was already added with the different observer");
            } else {
                if (existing == null && this.hasActiveObservers()) {
                    liveData.observeForever(source);
                    return;
                }
            }
        } else {
            LogUtils.A("source cannot be null");
        }
    }

    @Override
    public final void onActive() {
        Iterator iterator = this.sources.iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            pf1 errorFilter = (pf1) pair.getValue();
            errorFilter.a.observeForever(errorFilter);
        }
    }

    @Override
    public final void onInactive() {
        Iterator iterator = this.sources.iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            pf1 errorFilter = (pf1) pair.getValue();
            errorFilter.a.removeObserver(errorFilter);
        }
    }

}
