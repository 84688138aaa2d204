/*
 * Base for a media source made of child sources stored by key. registerChild wires a child's event
 * and DRM dispatchers to a per-key callback, prepares the child with this source's playback info
 * and transfer listener, and stores it. Enable, disable and the refresh-error check are forwarded
 * to every stored child. Release undoes registration for each child and empties the map.
 * Subclasses supply period-id mapping and the per-child creation hook.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

public abstract class KeyedChildManager extends MediaSourceBase {
    /**
     * Maps each key to a ChildEntry: first is the child source, second its caller, third its event
     * and DRM callback.
     */
    public final HashMap listeners = new HashMap();
    /**
     * Must be set before registerChild runs, because that method dereferences it.
     */
    public Handler handler;

    public abstract ChildSourceResult mapChildPeriodId(Object key, ChildSourceResult childSourceResult);

    public abstract void onChildCreated(Object key, MediaSourceBase childMediaSource, ChildStateChange timeline);

    /**
     * The default returns the value unchanged; subclasses may shift it per key.
     */
    public long adjustTimestamp(long windowDurationUs, Object key) {
        return windowDurationUs;
    }

    @Override
    public final void onDisabled() {
        for (ChildEntry entry : (Collection<ChildEntry>) listeners.values()) {
            entry.first.disable(entry.second);
        }
    }

    @Override
    public final void onEnabled() {
        for (ChildEntry entry : (Collection<ChildEntry>) listeners.values()) {
            entry.first.enable(entry.second);
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
        for (ChildEntry entry : (Collection<ChildEntry>) listeners.values()) {
            entry.first.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public void releaseSourceInternal() {
        HashMap map = listeners;
        // Each child is released with its own caller, then its callback is removed from both
        // dispatchers; the map is cleared afterwards so keys can be registered again.
        for (ChildEntry entry : (Collection<ChildEntry>) map.values()) {
            MediaSourceBase mediaSourceBase = entry.first;
            ChildCallback ChildSourceCallbackCallback = entry.third;
            mediaSourceBase.releaseSource(entry.second);
            mediaSourceBase.removeDrmEventListener(ChildSourceCallbackCallback);
            mediaSourceBase.removeEventListener(ChildSourceCallbackCallback);
        }
        map.clear();
    }

    /**
     * The default keeps the window index unchanged; subclasses may remap it per key.
     */
    public int adjustIndex(int windowIndex, Object key) {
        return windowIndex;
    }

    public final void registerChild(Integer key, MediaSourceBase childSource) {
        HashMap map = listeners;
        // A key may be registered only once; a duplicate fails the argument check before anything
        // is added.
        Checks.checkArgument(!map.containsKey(key));
        ChildEventHandler ChildSourceListener = new ChildEventHandler(this, key);
        ChildCallback ChildSourceCallbackCallback = new ChildCallback(this, key);
        map.put(key, new ChildEntry(childSource, ChildSourceListener, ChildSourceCallbackCallback));
        Handler handler = this.handler;
        handler.getClass();
        childSource.getClass();
        EventDispatcher2 eventDispatcher2 = childSource.eventDispatcher;
        eventDispatcher2.getClass();
        DrmListenerHolder listenerHolder = new DrmListenerHolder();
        listenerHolder.handler = handler;
        listenerHolder.listener = ChildSourceCallbackCallback;
        // The event listener is tied to this source's handler.
        eventDispatcher2.listeners.add(listenerHolder);
        this.handler.getClass();
        EventDispatcher2 eventDispatcher22 = childSource.drmEventDispatcher;
        eventDispatcher22.getClass();
        CallbackEventListener callbackEventListener = new CallbackEventListener();
        callbackEventListener.listener = ChildSourceCallbackCallback;
        // The DRM listener is added with the callback only and no handler.
        eventDispatcher22.listeners.add(callbackEventListener);
        ClockSource clockSource = this.playbackInfo;
        clockSource.getClass();
        ResourceProvider transferListener = this.transferListener;
        transferListener.getClass();
        // The getClass calls above throw if playback info or the transfer listener is null, so
        // this source must already hold both before it registers a child.
        childSource.prepareSource(ChildSourceListener, clockSource, transferListener);
        // A new child stays disabled while nothing has enabled this source.
        if (enabledListeners.isEmpty()) {
            childSource.disable(ChildSourceListener);
        }
    }
}
