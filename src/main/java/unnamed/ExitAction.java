package unnamed;

import android.view.View;

import com.garrolix.libs.android.common.activity.WebFileServerActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyRegisterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;
import com.garrolix.libs.android.plugins.ntcrash.NativeCrashCatcher;

/**
 * A step run later for its owner; the index picks it:
 * 14 the history list shows probed details, 21 and 22 the send-code countdown of sign-up and
 * password reset moves on, 27 the voice-message loader drops its converted files,
 * 28 the web file server screen shows that no server runs, 29 native crashes are no longer
 * reported as app crashes (online config swallow_native_crash).
 * Other owners (the ad plugin's delayed check, the text reader's default charset) have nothing
 * left to do in this build.
 */
public final class ExitAction implements Runnable {

    public final int index;
    public final Object owner;

    public ExitAction(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (index) {
            case 14:
                ((RecordListAdapter) owner).notifyDataSetChanged();
                return;
            case 21:
                UnifyRegisterActivity.tickCountdown((UnifyRegisterActivity) owner);
                return;
            case 22:
                UnifyResetPwdActivity.tickCountdown((UnifyResetPwdActivity) owner);
                return;
            case 27: {
                VoiceRecordLoader loader = (VoiceRecordLoader) owner;
                if (loader.cacheDir != null) {
                    AudioKitStorage.deleteRecursive(loader.cacheDir);
                }
                return;
            }
            case 28: {
                WebFileServerActivity activity = (WebFileServerActivity) owner;
                if (activity.urlText != null) {
                    activity.urlText.setText("");
                    activity.stopButton.setVisibility(View.GONE);
                    activity.retryButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 29: {
                // Fatal signals are caught from now on and recorded by the program's CrashHandler.
                AppContext app = (AppContext) ((WelcomeHelper) owner).context;
                CrashHandler.instance.a = app;
                NativeCrashCatcher.catchSignals(app, new int[]{4, 6, 7, 8, 11}, CrashHandler.instance);
                return;
            }
            default:
        }
    }
}
