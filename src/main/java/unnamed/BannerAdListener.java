/*
 * Reports an express banner ad's events and puts the ad on screen: each click and each impression
 * sends one named event through BytedanceAdPlugin.trackEvent with the stored activity, and a
 * successful render swaps the container's contents for the rendered view, while a failed render
 * leaves the container as it was.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class BannerAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
	public final Activity activity;
	public final ViewGroup container;
	
	public BannerAdListener(BannerHost host, Activity activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
	}
	
	@Override
	public final void onAdClicked(View view, int type) {
		BytedanceAdPlugin.trackEvent(activity, "bnr-click");
	}
	
	@Override
	public final void onAdShow(View view, int type) {
		BytedanceAdPlugin.trackEvent(activity, "bnr-show");
	}
	
	@Override
	public final void onRenderFail(View view, String message, int code) {
	}
	
	@Override
	public final void onRenderSuccess(View view, float width, float height) {
		// Replace whatever the container held with the rendered banner
		container.removeAllViews();
		container.addView(view);
	}
}
