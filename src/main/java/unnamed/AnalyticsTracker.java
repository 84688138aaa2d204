/*
 * Singleton that passes analytics calls to each tracker in a shared list. getInstance builds the
 * one instance with empty lists and tracking disabled. trackClick, trackEvent and trackPage send
 * anything only while the enabled flag is true. reportError sends each exception's stack-trace
 * text under a tag from buildTag, whatever that flag says. The lifecycle methods only walk the
 * list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.libs.android.plugins.statistics.UmengStatiscs;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class AnalyticsTracker {

	/**
	 * Shared exception-handler holder; the lifecycle methods touch it before walking the trackers.
	 */
	public static final ExceptionHandlerHolder EXCEPTION_HANDLER = new ExceptionHandlerHolder();
	/**
	 * Set on the first getInstance call and returned unchanged afterwards.
	 */
	public static AnalyticsTracker instance = null;
	/**
	 * Holds the tracker objects each method iterates; getInstance makes plugins refer to this same
	 * list object, so a change through either name shows in both.
	 */
	public ArrayList trackers;
	/** The trackers, as the screens iterate them. */
	public ArrayList plugins;
	/** Listeners of analytics events (none are registered by default). */
	public ArrayList listeners;
	public boolean active;
	/**
	 * Starts false, so click, event and page tracking do nothing until something sets it.
	 */
	public boolean enabled;

	/**
	 * Joins the app name, the device description and the current config label with underscores,
	 * then appends an underscore and the title when given an Activity, for example
	 * "App_dev_label_Main".
	 */
	public static String buildTag(Context buildTagContext) {
		StringBuilder sb = new StringBuilder(buildTagContext.getString(R.string.app_name));
		sb.append("_");
		sb.append(DeviceUtils.describe(buildTagContext));
		sb.append("_");
		sb.append(AppConfig.current.label);
		if (buildTagContext instanceof Activity) {
			sb = StringFormatter.builder(sb.toString(), "_");
			sb.append((Object) ((Activity) buildTagContext).getTitle());
		}
		return sb.toString();
	}

	/**
	 * Lazily creates the instance; later calls return the same object without touching its fields.
	 */
	public static AnalyticsTracker getInstance() {
		if (AnalyticsTracker.instance != null) return AnalyticsTracker.instance;
		AnalyticsTracker analyticsTracker = new AnalyticsTracker();
		analyticsTracker.trackers = new ArrayList();
		analyticsTracker.plugins = analyticsTracker.trackers;
		analyticsTracker.listeners = new ArrayList();
		analyticsTracker.enabled = false;
		analyticsTracker.active = true;
		AnalyticsTracker.instance = analyticsTracker;
		return AnalyticsTracker.instance;
	}

	/**
	 * Maps a tracker type code to a tracker: 1 gives the statistics plugin, 3 gives a tracker with
	 * every setting left null, and any other code gives null. A construction failure is printed
	 * and also yields null.
	 */
	public static MatomoTracker createTracker(int i) {
		if (i != 1) {
			if (i != 3) {
				return null;
			}
			try {
				MatomoTracker matomoTracker = new MatomoTracker();
				matomoTracker.siteId = null;
				matomoTracker.channel = null;
				matomoTracker.deviceId = null;
				matomoTracker.userAgent = null;
				matomoTracker.appVersion = null;
				matomoTracker.language = null;
				matomoTracker.resolution = null;
				return matomoTracker;
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		} else {
			try {
				UmengStatiscs umengStatiscs = new UmengStatiscs();
				return umengStatiscs;
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
		return null;
	}

	public final void trackClick(Context context, String name) {
		Iterator<MatomoTracker> iterator = this.trackers.iterator();
		while (iterator.hasNext()) {
			MatomoTracker matomoTracker = iterator.next();
			matomoTracker.getClass();
			HashMap hashMap = new HashMap();
			// Reads the flag from the shared instance, not from this object.
			if (!(AnalyticsTracker.getInstance().enabled)) continue;
			HashMap hashMap2 = new HashMap();
			if (context instanceof Activity) {
				hashMap2.put("action_name", "" + ((Activity) context).getTitle());
			}
			// These puts all use the same empty-string key, so each replaces the previous value.
			hashMap2.put("", StringUtils.hasText(null) ? null : "custom_events");
			hashMap2.put("", StringUtils.hasText(null) ? null : "Clicked");
			hashMap2.put("", name);
			StringUtils.hasText("1");
			hashMap2.put("", "1");
			matomoTracker.sendTrackingRequest(context, hashMap2, null);
		}
	}

	/**
	 * Records a named event (e.g. an ad event) on every tracker while event tracking is enabled.
	 */
	public final void trackEvent(Context context, String event) {
		trackClick(context, event);
	}

	/**
	 * Reads the size once, then walks the trackers by index; each entry only gets a getClass call,
	 * which throws NullPointerException for a null entry.
	 */
	public final void onResume() {
		AnalyticsTracker.EXCEPTION_HANDLER.getClass();
		int n = this.trackers.size();
		int n2 = 0;
		while (n2 < n) {
			MatomoTracker concurrentTracker = (MatomoTracker) this.trackers.get(n2);
			++n2;
			concurrentTracker.getClass();
		}
	}

	public final void onPause() {
		this.trackers.size();
		AnalyticsTracker.EXCEPTION_HANDLER.getClass();
		int n = this.trackers.size();
		int n2 = 0;
		while (n2 < n) {
			MatomoTracker concurrentTracker = (MatomoTracker) this.trackers.get(n2);
			++n2;
			concurrentTracker.getClass();
		}
	}

	public final void onDestroy() {
		this.trackers.size();
		AnalyticsTracker.EXCEPTION_HANDLER.getClass();
		int n = this.trackers.size();
		int n2 = 0;
		while (n2 < n) {
			MatomoTracker concurrentTracker = (MatomoTracker) this.trackers.get(n2);
			++n2;
			concurrentTracker.getClass();
		}
	}

	/**
	 * For each tracker, prints the exception's stack trace into a string and sends it with the tag
	 * built from the app.
	 */
	public final void reportError(AEApp app, Exception exception) {
		String tag = AnalyticsTracker.buildTag(app);
		Iterator<MatomoTracker> iterator = this.trackers.iterator();
		while (iterator.hasNext()) {
			MatomoTracker matomoTracker = iterator.next();
			matomoTracker.getClass();
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			exception.printStackTrace(printWriter);
			String stackTrace = stringWriter.getBuffer().toString();
			IoUtils.closeQuietly(printWriter);
			// A tracker is skipped when the rendered trace has no text.
			if (!(StringUtils.hasText(stackTrace))) continue;
			matomoTracker.trackError(app, tag, stackTrace, true, null);
		}
	}

	/**
	 * Records that a page was shown, on every tracker, while event tracking is enabled.
	 */
	public final void trackPage(Context context, String page) {
		// Checks this object's own flag, unlike trackClick.
		if (!this.enabled) return;
		Iterator<MatomoTracker> iterator = this.trackers.iterator();
		while (iterator.hasNext()) {
			iterator.next().trackAction(context, page, null);
		}
	}
}
