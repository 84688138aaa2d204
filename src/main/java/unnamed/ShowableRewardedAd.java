package unnamed;

import android.content.Context;

/** A loaded rewarded video that can be shown (a library internal). */
public interface ShowableRewardedAd {
    void showRewardedVideo(boolean flag, Context context, AdConfig config) throws ShowException;
}
