/*
 * Builds analytics tracking requests as key/value maps and posts them. init must run first. It
 * reads the site id and channel from a fastjson config, loads or creates a persistent device id,
 * and fills in the user agent, app version, language and screen resolution. trackAction and
 * trackError each build a map of their own fields and pass it to sendTrackingRequest. That method
 * adds the shared fields from this state plus a stored account id, then posts through HttpClient2.
 * Empty shared fields are left out of every request.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class MatomoTracker {
    public static final ExceptionHandlerHolder LOGGER = new ExceptionHandlerHolder();
    /**
     * One shared source for both the per-request rand value and the datacenter and machine ids of
     * a new device id.
     */
    public static final Random RANDOM = new Random();
    public String siteId;
    public String channel;
    public String deviceId;
    public String userAgent;
    public String appVersion;
    public String language;
    public String resolution;

    /**
     * Fills data in place with the shared fields, then posts it; successor may be null and is
     * wrapped in a TrackingCallback. Any exception is printed and swallowed, in which case nothing
     * is posted.
     */
    public void sendTrackingRequest(Context context, HashMap data, ResultMapForwarder successor) {
        try {
            LoginManager.getInstance().getClass();
            // The stored account id, or 0 when none is stored. Only a positive id is sent as uid.
            Long userId = ActivityAction.with(context).getLong("PLG_CACHE_ACCOUNT_ID", 0L);
            data.put("idsite", siteId);
            data.put("rec", "1");
            if (StringUtils.isNotEmpty(deviceId)) {
                data.put("cid", deviceId);
            }
            if (userId > 0L) {
                data.put("uid", userId.toString());
            }
            if (StringUtils.isNotEmpty(channel)) {
                data.put("urlref", "https://" + channel);
            }
            if (StringUtils.isNotEmpty(language)) {
                data.put("lang", language);
            }
            if (StringUtils.isNotEmpty(userAgent)) {
                data.put("ua", userAgent);
            }
            if (StringUtils.isNotEmpty(appVersion)) {
                data.put("dimension1", appVersion);
            }
            if (StringUtils.isNotEmpty(resolution)) {
                data.put("res", resolution);
            }
            // A new value from 0 to 9999 on every request.
            data.put("rand", RANDOM.nextInt(10000) + "");
            data.put("apiv", "1");

            HttpClient2.post(data, new TrackingCallback(successor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends action_name and url without a callback, omitting either one when it is empty.
     */
    public final void trackAction(Context context, String actionName, String actionUrl) {
        HashMap data = new HashMap();
        if (StringUtils.isNotEmpty(actionName)) {
            data.put("action_name", actionName);
        }
        if (StringUtils.isNotEmpty(actionUrl)) {
            data.put("url", (actionUrl.trim().toLowerCase().startsWith("http://") || actionUrl.trim().toLowerCase().startsWith("https://")) ? actionUrl : "https://" + actionUrl);
        }
        sendTrackingRequest(context, data, null);
    }

    /**
     * Sends the error as c_n, c_p and c_t, with successor wrapped in a ResultMapForwarder. It
     * returns without sending when AnalyticsTracker is inactive or the message is empty.
     */
    public final void trackError(Context context, String errorName, String errorMessage, boolean includeDebugInfo, RetryCallback successor) {
        String deviceInfo;
        if (!AnalyticsTracker.getInstance().active) {
            return;
        }
        if (StringUtils.isEmpty(errorMessage)) {
            return;
        }
        if (StringUtils.isEmpty(errorName)) {
            // For example, appVersion "2.1" gives "v2.1_error"; before init sets appVersion it
            // gives "vnull_error".
            errorName = "v" + appVersion + "_error";
        }

        HashMap trackingData = new HashMap();
        if (includeDebugInfo) {
            // A line of model, API level, language and device id joined by "/" is put before the
            // message with CRLF. c_t carries the same line even when includeDebugInfo is false.
            deviceInfo = Build.MODEL + "/api level " + Build.VERSION.SDK_INT + "/" + language + "/" + deviceId;
            errorMessage = deviceInfo + "\r\n" + errorMessage;
        }

        trackingData.put("c_n", errorName);
        trackingData.put("c_p", errorMessage);
        trackingData.put("c_t", Build.MODEL + "/api level " + Build.VERSION.SDK_INT + "/" + language + "/" + deviceId);

        ResultMapForwarder resultMapSw = new ResultMapForwarder(successor);

        sendTrackingRequest(context, trackingData, resultMapSw);
    }

    /**
     * The device id is resolved before siteId is checked, so it is created and saved even without
     * a site id. An empty siteId returns before channel, user agent, version, language and
     * resolution are set.
     */
    public final void init(Context context, JSONObject config) {
        String script = config.getString("matomo_app_id");
        siteId = script;


        channel = config.getString("channel");

        // Reuses the id saved by an earlier run; a new one is generated only when none is stored.
        deviceId = ActivityAction.with(context).getString("PLG_STATISCS_MATOMO_DEVICE_ID", null);
        if (StringUtils.isEmpty(deviceId)) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(8);
            Random random = RANDOM;
            // nextInt(31) yields 0 to 30, which fits the 5-bit ranges checked below.
            long datacenterId = random.nextInt(31);
            long machineId = random.nextInt(31);

            // A fresh generator with sequence 0 and lastTimestamp -1, so its first id takes the
            // new-millisecond branch with sequence 0.
            SnowflakeIdGenerator registry = new SnowflakeIdGenerator();
            registry.sequence = 0L;
            registry.lastTimestamp = -1L;
            if (datacenterId > 31L || datacenterId < 0L) {
                Counter.illegalArgument("datacenterId can't be greater than MAX_DATACENTER_NUM or less than 0");
                return;
            }
            if (machineId > 31L || machineId < 0L) {
                Counter.illegalArgument("machineId can't be greater than MAX_MACHINE_NUM or less than 0");
                return;
            }
            registry.datacenterId = datacenterId;
            registry.machineId = machineId;
            long id;
            synchronized (registry) {
                long timestampLeftShift = System.currentTimeMillis();
                if (timestampLeftShift < registry.lastTimestamp) {
                    throw new RuntimeException("Clock moved backwards.  Refusing to generate id");
                }
                if (timestampLeftShift == registry.lastTimestamp) {
                    // The sequence is 12 bits wide: 4095 + 1 wraps to 0, and then the loop spins
                    // until the clock moves past the last timestamp.
                    registry.sequence = registry.sequence + 1L & 4095L;
                    if (registry.sequence == 0L) {
                        // sequence exhausted for this millisecond, wait for the next one
                        while (true) {
                            timestampLeftShift = System.currentTimeMillis();
                            if (timestampLeftShift > registry.lastTimestamp) {
                                break;
                            }
                        }
                    }
                } else {
                    registry.sequence = 0L;
                }
                registry.lastTimestamp = timestampLeftShift;
                // Milliseconds since a fixed epoch offset go in bits 22 and up, datacenter in
                // 17-21, machine in 12-16 and sequence in 0-11. Example: datacenter 3, machine 5
                // and sequence 0 give low bits 393216 | 20480 = 413696.
                id = (timestampLeftShift - 1480166465631L << 22) | (registry.datacenterId << 17) | (registry.machineId << 12) | registry.sequence;
            }
            // The id's 8 bytes, written big-endian by ByteBuffer.putLong, are turned into the
            // device id string and saved.
            deviceId = FileHashUtil.toHex(byteBuffer.putLong(id).array());
            ActivityAction.with(context).putString(deviceId, "PLG_STATISCS_MATOMO_DEVICE_ID", true);
        }

        if (StringUtils.isEmpty(siteId)) {
            LOGGER.getClass();
            return;
        }

        if (StringUtils.isEmpty(channel)) {
            // For example, version name "1.4" gives channel "unknown_1.4".
            channel = "unknown_" + DeviceUtils.getVersionName(context);
        }

        try {
            String androidVersion = Build.VERSION.RELEASE;
            ExceptionHandlerHolder holder = DeviceUtils.holder;
            String model = Build.MODEL;
            Locale locale = Locale.ENGLISH;

            // A browser-style user agent with the Android release and device model inserted.
            userAgent = "Mozilla/5.0 (Linux; Android " + androidVersion + "; " + model + ") " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";


            appVersion = DeviceUtils.getVersionName(context);

            // The Locale.toString form, such as "en_US".
            language = context.getResources().getConfiguration().locale.toString();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);

            // Width by height of the default display; for example, a 1080 by 2340 screen gives
            // "1080x2340".
            resolution = metrics.widthPixels + "x" + metrics.heightPixels;

        } catch (Exception e) {
            // Failures are printed and skipped. Fields assigned before the failing step keep their
            // values; later ones stay unset.
            e.printStackTrace();
        }

        LOGGER.getClass();

    }


}
