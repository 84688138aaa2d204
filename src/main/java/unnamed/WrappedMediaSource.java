/*
 * Stands in for a child media source in a playlist. It forwards period creation and release,
 * preparation, release and media item calls to the child. Until the child reports a timeline, it
 * exposes a placeholder with one window and one period, whose uid is an object made for this
 * wrapper alone.
 */
package unnamed;

/**
 * Playlist wrapper of a media source: it stands for the source in the player's playlist and has a
 * one-window placeholder timeline until the source reports its own.
 */
public final class WrappedMediaSource extends MediaSourceBase implements MediaSourceListener {

    public final MediaSourceBase child;
    public final boolean useLazyPreparation;

    public WrappedMediaSource(MediaSourceBase child, boolean useLazyPreparation) {
        this.child = child;
        this.useLazyPreparation = useLazyPreparation;
        // A new object for each wrapper, so no two wrappers' placeholder periods share a uid.
        Object uid = new Object();
        this.timeline = new Timeline2() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public Object getUidOfPeriod(int periodIndex) {
                // Only period 0 exists in the placeholder; any other index throws.
                if (periodIndex != 0) {
                    throw new IndexOutOfBoundsException();
                }
                return uid;
            }
        };
    }

    public Timeline2 getTimeline() {
        return timeline;
    }

    @Override
    public void onSourceInfoRefreshed(MediaSourceBase source, Timeline2 timeline) {
        // Hands the timeline the child reported on through refreshSourceInfo.
        refreshSourceInfo(timeline);
    }

    @Override
    public fe1 createPeriod(ChildSourceResult id, Object allocator, long startPosition) {
        return child.createPeriod(id, allocator, startPosition);
    }

    @Override
    public MediaUri getMediaItem() {
        return child.getMediaItem();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
        child.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public void prepareSourceInternal(ConfigData configData) {
        // Passes itself as the caller; as a MediaSourceListener it can receive the child's
        // timelines in onSourceInfoRefreshed.
        child.prepareSource(this, playbackInfo, configData);
    }

    @Override
    public void releasePeriod(fe1 mediaPeriod) {
        child.releasePeriod(mediaPeriod);
    }

    @Override
    public void releaseSourceInternal() {
        child.releaseSource(this);
    }

    @Override
    public void setMediaItemInternal(MediaUri mediaItem) {
        child.setMediaItemInternal(mediaItem);
    }
}
