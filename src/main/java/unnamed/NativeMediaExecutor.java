/*
 * Passes JSON scripts to static calls on cu together with the current login token, and turns their
 * boolean outcome into checkpoints and error reports. The three execute variants share one
 * pattern: checkpoint point_0003 before, point_0004 on success and point_0005 on failure, where a
 * thrown exception counts as failure because result stays false. Exceptions are printed and sent
 * to AnalyticsTracker.reportError, and failed runs are also logged to every MatomoTracker in the
 * tracker's list. loadNativeLibrary loads native-lib and calls cu's setup methods, guarded by the
 * loaded flag.
 */
package unnamed;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolix.aextrator.AEApp;
import com.garrolix.libs.android.plugins.ntcrash.NativeCrashCatcher;
import com.garrolix.media.cu;
import com.garrolix.media.listeners.OnPlayerCallback;
import com.garrolix.media.listeners.OnProcessingListener;

import java.util.ArrayList;

public abstract class NativeMediaExecutor
{
    /**
     * Set only by loadNativeLibrary under the class lock, so later calls skip loading.
     */
    public static boolean loaded = false;

    /**
     * Synchronized on the class, so it also excludes parseResult and loadNativeLibrary, but not
     * the unsynchronized execute variants.
     */
    public static synchronized boolean executeChecked(String json, OnProcessingListener listener, boolean useSafeMode, boolean trackError)
    {
        // useSafeMode only controls whether checkpoints are recorded; the script runs either way.
        if (useSafeMode)
        {
            FileActivityBase.checkPoint(AEApp.sInstance, "point_0003");
        }
        LoginManager lm = LoginManager.getInstance();
        String token = lm.getToken(AEApp.sInstance);
        boolean result = false;
        try
        {
            // The encoded script is stored before the call and cleared after it returns, so it is
            // set while cu.ex runs.
            NativeCrashCatcher.setLastNativeCrashInfo(ScriptUtils.encode(json));
            result = cu.ex(json, token, listener);
            NativeCrashCatcher.setLastNativeCrashInfo(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AnalyticsTracker.getInstance().reportError(AEApp.sInstance, e);
        }
        if (!result)
        {
            if (useSafeMode)
            {
                FileActivityBase.checkPoint(AEApp.sInstance, "point_0005");
            }
            // trackError only gates the per-channel report; the reportError in the catch is sent
            // regardless of it.
            if (trackError)
            {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                String errorInfo = ScriptUtils.encode(json);
                ArrayList channels = tracker.trackers;
                int size = channels.size();
                // Each channel receives the fixed tag execute_faild, whereas the other variants
                // use AnalyticsTracker.buildTag.
                for (int i = 0; i < size; i++)
                {
                    ((MatomoTracker) channels.get(i)).trackError(AEApp.sInstance, "execute_faild", errorInfo, true, null);
                }
            }
        }
        else
        {
            if (useSafeMode)
            {
                FileActivityBase.checkPoint(AEApp.sInstance, "point_0004");
            }
        }
        return result;
    }

    /**
     * Same flow as executeChecked with checkpoints and error tracking always on, but through
     * cu.mghdex, without the crash-info bookkeeping and without the class lock.
     */
    public static boolean executeSafely(String json, OnProcessingListener listener)
    {
        FileActivityBase.checkPoint(AEApp.sInstance, "point_0003");
        LoginManager lm = LoginManager.getInstance();
        String token = lm.getToken(AEApp.sInstance);
        boolean result = false;
        try
        {
            result = cu.mghdex(json, token, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AnalyticsTracker.getInstance().reportError(AEApp.sInstance, e);
        }
        if (!result)
        {
            FileActivityBase.checkPoint(AEApp.sInstance, "point_0005");
            String errorInfo = ScriptUtils.encode(json);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            String tag = AnalyticsTracker.buildTag(AEApp.sInstance);
            ArrayList channels = tracker.trackers;
            int size = channels.size();
            for (int i = 0; i < size; i++)
            {
                ((MatomoTracker) channels.get(i)).trackError(AEApp.sInstance, tag, errorInfo, true, null);
            }
        }
        else
        {
            FileActivityBase.checkPoint(AEApp.sInstance, "point_0004");
        }
        return result;
    }

    /**
     * Identical to executeSafely except that it calls cu.stex.
     */
    public static boolean executeLegacy(String json, OnProcessingListener listener)
    {
        FileActivityBase.checkPoint(AEApp.sInstance, "point_0003");
        LoginManager lm = LoginManager.getInstance();
        String token = lm.getToken(AEApp.sInstance);
        boolean result = false;
        try
        {
            result = cu.stex(json, token, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AnalyticsTracker.getInstance().reportError(AEApp.sInstance, e);
        }
        if (!result)
        {
            FileActivityBase.checkPoint(AEApp.sInstance, "point_0005");
            String errorInfo = ScriptUtils.encode(json);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            String tag = AnalyticsTracker.buildTag(AEApp.sInstance);
            ArrayList channels = tracker.trackers;
            int size = channels.size();
            for (int i = 0; i < size; i++)
            {
                ((MatomoTracker) channels.get(i)).trackError(AEApp.sInstance, tag, errorInfo, true, null);
            }
        }
        else
        {
            FileActivityBase.checkPoint(AEApp.sInstance, "point_0004");
        }
        return result;
    }

    /**
     * Returns nothing, so a failure shows only through the callback or the error report.
     */
    public static void play(String json, OnPlayerCallback callback)
    {
        try
        {
            NativeCrashCatcher.setLastNativeCrashInfo(ScriptUtils.encode(json));
            cu.pl(json, callback);
            NativeCrashCatcher.setLastNativeCrashInfo(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AnalyticsTracker.getInstance().reportError(AEApp.sInstance, e);
        }
    }

    /**
     * The same as play: runs a player script on the calling thread until it ends or is stopped.
     */
    public static void execute(String json, OnPlayerCallback callback)
    {
        play(json, callback);
    }

    /**
     * Returns null when cu.a2 throws or returns an empty string; otherwise parses the text with
     * fastjson and hands the object to MediaProbeResult.parse.
     */
    public static synchronized MediaProbeResult parseResult(String filePath)
    {
        MediaProbeResult result = null;
        String json = null;
        try
        {
            json = cu.a2(filePath, "");
        }
        catch (Exception e)
        {
            // Checkpoint point_176 marks only the exception path; an empty result records nothing.
            FileActivityBase.checkPoint(AEApp.sInstance, "point_176");
            AnalyticsTracker.getInstance().reportError(AEApp.sInstance, e);
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(json))
        {
            JSONObject jsonObj = JSON.parseObject(json);
            result = MediaProbeResult.parse(jsonObj);
        }
        return result;
    }

    /**
     * The check and the flag update share the class lock, so concurrent callers load once; the
     * flag is set last, so if loading or cu.ii throws, a later call tries again.
     */
    public static synchronized void loadNativeLibrary(Application app)
    {
        if (!loaded)
        {
            System.loadLibrary("native-lib");
            cu.ii(app);
            cu.fds(true);
            loaded = true;
        }
    }
}
