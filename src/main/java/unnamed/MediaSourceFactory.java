package unnamed;

import android.content.Context;

/**
 * Makes the media source of a playlist item.
 */
public final class MediaSourceFactory {

    public final Context context;
    public final TrackSelectorWrapper trackSelector;

    public MediaSourceFactory(Context context, TrackSelectorWrapper trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
    }

    public MediaSourceBase createMediaSource(MediaUri mediaItem) {
        return new UriMediaSource(mediaItem);
    }

    /**
     * Source of one Uri; it is played as a whole by the player, which opens the Uri itself, so it
     * has a single window and creates no periods of its own.
     */
    public static final class UriMediaSource extends MediaSourceBase {

        public MediaUri mediaItem;

        public UriMediaSource(MediaUri mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override
        public fe1 createPeriod(ChildSourceResult id, Object allocator, long startPosition) {
            throw new UnsupportedOperationException("The player reads " + mediaItem.uri + " itself");
        }

        @Override
        public MediaUri getMediaItem() {
            return mediaItem;
        }

        @Override
        public void maybeThrowSourceInfoRefreshError() {
        }

        @Override
        public void prepareSourceInternal(ConfigData configData) {
            Object uid = mediaItem;
            refreshSourceInfo(new Timeline2() {
                @Override
                public int getWindowCount() {
                    return 1;
                }

                @Override
                public Object getUidOfPeriod(int periodIndex) {
                    return uid;
                }
            });
        }

        @Override
        public void releasePeriod(fe1 mediaPeriod) {
        }

        @Override
        public void releaseSourceInternal() {
        }

        @Override
        public void setMediaItemInternal(MediaUri mediaItem) {
            this.mediaItem = mediaItem;
        }
    }
}
