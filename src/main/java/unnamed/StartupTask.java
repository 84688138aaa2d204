/*
 * Runnable for the welcome screen that does one of two jobs, chosen by action. Action 0 walks the
 * analytics trackers. For each tracker with both site ID and channel set, it records a launch
 * action, installs a crash-reporting default handler and reports any crash info saved by an
 * earlier run. Any other action starts loading at once for a VIP user, or otherwise shows a splash
 * ad with a welcome callback.
 */
package unnamed;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEWelcomeActivity;

import java.util.ArrayList;

public final class StartupTask implements Runnable {
    public final WelcomeBaseActivity activity;
    public final int action;
    public StartupTask(WelcomeBaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void run() {
        int i = this.action;
        WelcomeBaseActivity host = this.activity;
        switch (i) {
            case 0:
                ArrayList trackers = AnalyticsTracker.getInstance().trackers;
                // With no tracker list the task does nothing.
                if (trackers != null) {
                    int size = trackers.size();
                    int index = 0;
                    while (index < size) {
                        String[] ids = new String[2];
                        Object item = trackers.get(index);
                        index++;
                        MatomoTracker tracker = (MatomoTracker) item;
                        ids[0] = tracker.siteId;
                        ids[1] = tracker.channel;
                        // A tracker missing either value is skipped, along with the crash handling
                        // below.
                        if (!StringUtils.isAnyEmpty(ids)) {
                            tracker.trackAction(host, "-" + host.getString(R.string.app_name), "Launch");
                            MatomoTracker.LOGGER.getClass();
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            // Runs once for each qualifying tracker, each time wrapping whatever
                            // default handler is current.
                            Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(defaultUncaughtExceptionHandler, host));
                            String crashInfo = ActivityAction.with(AppContext.instance).getString("PLG_LAST_JAVA_CRASH_INFO", null);
                            if (StringUtils.isNotEmpty(crashInfo)) {
                                // The saved value is reset and cleared before it is parsed, so its
                                // removal does not depend on parsing succeeding.
                                ActivityAction.with(AppContext.instance).put(null, "PLG_LAST_JAVA_CRASH_INFO", false);
                                ActivityAction.with(AppContext.instance).clear("PLG_LAST_JAVA_CRASH_INFO", false);
                                try {
                                    // The saved JSON is read for name and errMsg. Both are logged
                                    // and then sent as an error to every tracker in the list,
                                    // including ones skipped above, with no callback. Any
                                    // exception is printed and swallowed.
                                    JSONObject parseObject = JSON.parseObject(crashInfo);
                                    String string = parseObject.getString("name");
                                    String string2 = parseObject.getString("errMsg");
                                    Log.e("applog", " ==================== report last java error  ====================");
                                    Log.e("applog", string);
                                    Log.e("applog", string2);
                                    AnalyticsTracker manager = AnalyticsTracker.getInstance();
                                    AppContext appContext = AppContext.instance;
                                    // Nothing follows the report, as for the other error reports.
                                    RetryCallback callback = null;
                                    ArrayList allTrackers = manager.trackers;
                                    int count = allTrackers.size();
                                    int reportIndex = 0;
                                    while (reportIndex < count) {
                                        Object other = allTrackers.get(reportIndex);
                                        reportIndex++;
                                        ((MatomoTracker) other).trackError(appContext, string, string2, false, callback);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                // A VIP user skips the ad. Everyone else gets the splash ad in the main layout,
                // which requires host to be an AEWelcomeActivity at runtime, or the cast throws.
                if (host.isVip()) {
                    host.startLoading();
                    return;
                } else {
                    AdManager.getInstance().showSplashAd(host, ((AEWelcomeActivity) host).mainLayout, new WelcomeAdCallback(host));
                    return;
                }
        }
    }
}
