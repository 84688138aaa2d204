/*
 * Pairs a media source, wrapped with the given lazy-preparation flag, with a per-holder identity
 * object and mutable bookkeeping (pending list, reference count, released flag) that its owner
 * maintains; the timeline is read live from the wrapper.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaSourceHolder implements MediaSourceInfo {
    public final WrappedMediaSource mediaSource;
    public final ArrayList pendingList;
    public final Object uid;

    public int refCount;
    public boolean released;

    public MediaSourceHolder(MediaSourceBase mediaSource, boolean useLazyPreparation) {
        this.mediaSource = new WrappedMediaSource(mediaSource, useLazyPreparation);
        this.pendingList = new ArrayList();
        this.uid = new Object();
    }

    @Override
    public final Timeline2 getTimeline() {
        return mediaSource.timeline;
    }

    @Override
    public final Object getUid() {
        return uid;
    }
}
