/*
 * Reacts to the ad SDK's dislike dialog: picking a reason empties the given container, which
 * removes the ad shown in it, while cancel and show do nothing.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ViewGroup container;

    public DislikeCallback(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSelected(int position, String reason, boolean enforced) {
        ViewGroup container = this.container;
        container.removeAllViews();
    }

    @Override
    public final void onShow() {
    }
}
