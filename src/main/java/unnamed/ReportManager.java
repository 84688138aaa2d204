package unnamed;

import java.util.ArrayList;

/**
 * Collects the QQ SDK's usage reports. No report is sent anywhere; they are only queued.
 */
public final class ReportManager {
    private static ReportManager instance;

    public String appId;
    public Object appName;
    public Object appVersion;
    public Object packageName;
    public Object qqInstalled;
    public Object qqVersion;
    public Object openId = "";
    public final Object dirtyReports = new ArrayList();
    public final Object pendingReports = new ArrayList();

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public synchronized void report(String event, String params, Object result) {
        ReportEntry entry = new ReportEntry();
        entry.params.put("time", String.valueOf(System.currentTimeMillis()));
        entry.params.put("event", event);
        entry.params.put("params", params);
        entry.params.put("result", String.valueOf(result));
        // Until the app fields are known the report waits in the dirty list.
        if (appId == null) {
            ((ArrayList) dirtyReports).add(entry);
        } else {
            entry.params.put("appid", appId);
            ((ArrayList) pendingReports).add(entry);
        }
    }
}
