/*
 * Base for media sources whose state is shared by several listeners on one Looper thread.
 * prepareSource must come first: it records the looper and starts preparation for the first
 * caller. refreshSourceInfo stores the timeline and pushes it to every prepared listener. enable
 * and disable run the onEnabled and onDisabled hooks only when the enabled set changes between
 * empty and non-empty. releaseSource removes a listener, and removing the last one resets the
 * state and calls releaseSourceInternal.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceBase {
    public Looper looper;
    public Timeline2 timeline;
    public ClockSource playbackInfo;
    public ConfigData transferListener;
    /**
     * eventListeners holds every caller of prepareSource until its releaseSource. enabledListeners
     * is the subset that is currently enabled.
     */
    public final ArrayList eventListeners = new ArrayList(1);
    public final HashSet enabledListeners = new HashSet(1);
    public final EventDispatcher2 eventDispatcher = new EventDispatcher2(new CopyOnWriteArrayList(), 0, null);
    public final EventDispatcher2 drmEventDispatcher = new EventDispatcher2(new CopyOnWriteArrayList(), 0, null);

    /**
     * isEmpty is captured before the removal, so onDisabled fires only on the step from non-empty
     * to empty. Removing an absent listener from an empty set does nothing.
     */
    public final void disable(MediaSourceListener se) {
        HashSet hashSet = this.enabledListeners;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.remove(se);
        if (!isEmpty && hashSet.isEmpty()) {
            onDisabled();
        }
    }

    public void onDisabled() {
    }

    public final void enable(MediaSourceListener se) {
        // Calling getClass on a null looper throws, so enabling before any prepareSource fails.
        looper.getClass();
        HashSet hashSet = this.enabledListeners;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.add(se);
        if (isEmpty) {
            this.onEnabled();
        }
    }

    public void onEnabled() {
    }

    public Timeline2 getInitialTimeline() {
        return null;
    }

    public boolean supportsMediaItemUpdates() {
        return true;
    }

    /**
     * All calls must come from the looper thread that made the first call. Each call overwrites
     * playbackInfo and transferListener. The first caller is added to the enabled set directly,
     * without onEnabled, and starts prepareSourceInternal. A later caller is enabled and given the
     * timeline at once if one exists. Otherwise it waits for refreshSourceInfo.
     */
    public final void prepareSource(MediaSourceListener se, ClockSource ci, ConfigData configData) {
        Looper myLooper = Looper.myLooper();
        Assertions.checkState(this.looper == null || this.looper == myLooper);
        this.playbackInfo = ci;
        this.transferListener = configData;
        Timeline2 timeline2 = this.timeline;
        this.eventListeners.add(se);
        if (this.looper == null) {
            this.looper = myLooper;
            this.enabledListeners.add(se);
            // Throws on a null configData before prepareSourceInternal runs.
            configData.getClass();
            this.prepareSourceInternal(configData);
        } else if (timeline2 != null) {
            this.enable(se);
            se.onSourceInfoRefreshed(this, timeline2);
        }
    }

    public final void refreshSourceInfo(Timeline2 timeline) {
        this.timeline = timeline;
        ArrayList listeners = this.eventListeners;
        int size = listeners.size();
        // The size is read once, and listeners are notified in the order they called
        // prepareSource.
        for (int i = 0; i < size; i++) {
            ((MediaSourceListener) listeners.get(i)).onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void releaseSource(MediaSourceListener se) {
        ArrayList arrayList = this.eventListeners;
        arrayList.remove(se);
        // Releasing the last listener clears the looper, so a later prepareSource can start again,
        // even on another thread.
        if (arrayList.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playbackInfo = null;
            this.enabledListeners.clear();
            this.releaseSourceInternal();
        } else {
            this.disable(se);
        }
    }

    public abstract fe1 createPeriod(ChildSourceResult id, Object allocator, long startPosition);

    public abstract MediaUri getMediaItem();

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract void prepareSourceInternal(ConfigData configData);

    public abstract void releasePeriod(fe1 mediaPeriod);

    public abstract void releaseSourceInternal();

    public abstract void setMediaItemInternal(MediaUri mediaItem);

    /**
     * Removes from drmEventDispatcher every CallbackEventListener whose wrapped listener is the
     * same object as wi. The CopyOnWriteArrayList iterator walks a snapshot, so removing entries
     * during the loop is allowed.
     */
    public final void removeEventListener(EventListener2 wi) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.drmEventDispatcher.listeners;
        Iterator iterator = copyOnWriteArrayList.iterator();
        while (iterator.hasNext()) {
            CallbackEventListener ui = (CallbackEventListener) iterator.next();
            if (ui.listener == wi) {
                copyOnWriteArrayList.remove(ui);
            }
        }
    }

    /**
     * Works like removeEventListener, but on eventDispatcher's list, comparing each
     * DrmListenerHolder's listener by identity.
     */
    public final void removeDrmEventListener(DrmListener se) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.eventDispatcher.listeners;
        Iterator iterator = copyOnWriteArrayList.iterator();
        while (iterator.hasNext()) {
            DrmListenerHolder re = (DrmListenerHolder) iterator.next();
            if (re.listener == se) {
                copyOnWriteArrayList.remove(re);
            }
        }
    }
}
