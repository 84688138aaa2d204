/*
 * One BroadcastReceiver serves many unrelated targets. The type code picks the branch in
 * onReceive, and that branch casts target to the class it expects, so a type paired with the wrong
 * target throws ClassCastException on the first broadcast. Branches either act at once, post work
 * to an activity's UI thread, or hand it to an executor so the receiver returns quickly. Two
 * branches ignore the sticky broadcast delivered at registration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.net.Uri;

import com.tencent.connect.common.AssistActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.garrolix.aextrator.activity.AEAudioRecordingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public final class DispatchReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    /**
     * Without arguments it watches screen on and off for the shared ScreenStateMonitor.
     */
    public DispatchReceiver() {
        super();
        this.type = 13;
        this.target = ScreenStateMonitor.instance;
    }

    public DispatchReceiver(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * The source argument is not stored; only the media button target is kept, with type 10.
     */
    public DispatchReceiver(ReceiverSource source, MediaButtonHandler target) {
        super();
        type = 10;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.type;
        Object obj = this.target;
        // Also serves as the loop counter for the registry branch.
        int i2 = 0;
        switch (i) {
            case 0:
                AEAudioRecordingActivity aEAudioRecordingActivity = (AEAudioRecordingActivity) obj;
                String action = intent.getAction();
                // Actions are compared ignoring case. Each of the four posts a ReceiverAction with
                // its own index, 0 to 3, and other actions are dropped.
                if ("ABARSA".equalsIgnoreCase(action)) {
                    aEAudioRecordingActivity.runOnSafeUiThread(new ReceiverAction(this, 0));
                    return;
                } else if ("ABARST".equalsIgnoreCase(action)) {
                    aEAudioRecordingActivity.runOnSafeUiThread(new ReceiverAction(this, 1));
                    return;
                } else if ("ABARFA".equalsIgnoreCase(action)) {
                    aEAudioRecordingActivity.runOnSafeUiThread(new ReceiverAction(this, 2));
                    return;
                } else if ("ABARTI".equalsIgnoreCase(action)) {
                    aEAudioRecordingActivity.runOnSafeUiThread(new ReceiverAction(this, 3));
                    return;
                } else {
                    return;
                }
            case 1:
                BaseActivity baseActivity = (BaseActivity) obj;
                // A null intent or null action still triggers the network check; only a different
                // named action is ignored.
                if (intent != null && intent.getAction() != null) {
                    String action2 = intent.getAction();
                    action2.getClass();
                    if (!action2.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        return;
                    }
                    baseActivity.alertIfNoNetwork();
                    return;
                }
                baseActivity.alertIfNoNetwork();
                return;
            case 2:
                ((ServiceHolder) obj).refresh();
                return;
            case 3:
                AssistActivity assistActivity = (AssistActivity) obj;
                String str = assistActivity.a;
                Intent intent2 = new Intent();
                String stringExtra = intent.getStringExtra("key_action");
                // A missing or empty key_action falls back to action_share.
                if (stringExtra != null && !stringExtra.isEmpty()) {
                    LogUtils.log(str, "QQStayReceiver action: ".concat(stringExtra));
                    intent2.putExtra("key_action", stringExtra);
                } else {
                    intent2.putExtra("key_action", "action_share");
                }
                try {
                    Uri uri = (Uri) intent.getParcelableExtra("uriData");
                    String uri2 = uri.toString();
                    int indexOf = uri2.indexOf(!uri2.contains("#") ? "?" : "#");
                    String substring = uri2.substring(indexOf + 1);
                    for (String str2 : substring.split("&")) {
                        // Limit 2 keeps any later '=' in the value, so "a=b=c" maps a to "b=c". A
                        // pair without '=' throws on split[1] and lands in the catch, and extras
                        // already added stay.
                        String[] split = str2.split("=", 2);
                        intent2.putExtra(split[0], split[1]);
                    }
                    intent2.setData(uri);
                } catch (Exception e) {
                    LogUtils.log(str, "QQStayReceiver parse uri error : " + e.getMessage());
                    intent2.putExtra("result", "error");
                    intent2.putExtra("response", "parse error.");
                }
                // -1 is Activity.RESULT_OK. It is returned even after a parse error, with
                // result=error in the extras.
                assistActivity.setResult(-1, intent2);
                return;
            case 4:
                AudioRouteManager audioRouteManager = (AudioRouteManager) obj;
                // The sticky broadcast replayed on registration is skipped, so only real route
                // changes are acted on.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                List devices = audioRouteManager.collectDevices();
                audioRouteManager.applyRoute(AudioRouteEvent.fromIntent(context, intent, (AudioAttributesHolder) audioRouteManager.audioAttributes, (AudioDeviceInfo) audioRouteManager.routedDevice, devices));
                return;
            case 5:
                ((ExecutorHolder) obj).executor.execute(new TaskRunner(19, this, context));
                return;
            case 6:
                AppRegistrarHolder appRegistrarHolder = (AppRegistrarHolder) obj;
                appRegistrarHolder.api.registerApp(appRegistrarHolder.appId);
                return;
            case 7:
                WxRegistrarHolder wxRegistrarHolder = (WxRegistrarHolder) obj;
                IWXAPI iwxapi = wxRegistrarHolder.api;
                // The API object may be null; then registration is skipped.
                if (iwxapi != null) {
                    iwxapi.registerApp(wxRegistrarHolder.appId);
                    return;
                }
                return;
            case 8:
                ((ChannelHolder) obj).update();
                return;
            case 9:
                ((SyncHolder) obj).onStateChanged(3);
                return;
            case 10:
                // This broadcast signals that audio output is about to become noisy, such as when
                // headphones are unplugged; it is passed on to the handler as NoisyEvent(3).
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((MediaButtonHandler) obj).handleEvent(new NoisyEvent(3));
                    return;
                }
                return;
            case 11:
                ReceiverRegistry receiverRegistry = (ReceiverRegistry) obj;
                synchronized (receiverRegistry) {
                    // Matching receivers are collected first and called after the loop, so the map
                    // is not being iterated while they run. All of this happens under the
                    // registry's lock.
                    ArrayList arrayList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) receiverRegistry.receivers).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = arrayList.size();
                    while (i2 < size) {
                        ((BroadcastReceiver) arrayList.get(i2)).onReceive(context, intent);
                        i2++;
                    }
                }
                return;
            case 12:
                ((ExecutorProvider) obj).executor.execute(new ReceiverTask(5, this, context));
                return;
            case 13:
                ScreenStateMonitor screenStateMonitor = (ScreenStateMonitor) obj;
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    // Listeners are told before screenOff changes, so during the call the flag
                    // still holds the previous state.
                    screenStateMonitor.notifyScreenChange(true, screenStateMonitor.listeners);
                    screenStateMonitor.screenOff = true;
                    return;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    screenStateMonitor.notifyScreenChange(false, screenStateMonitor.listeners);
                    screenStateMonitor.screenOff = false;
                    return;
                } else {
                    return;
                }
            case 14:
                // The sticky check comes before the cast here, unlike branch 4. The rest mirrors
                // that branch but calls updateRoute with listDevices.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                AudioRouteManager audioRouteManager2 = (AudioRouteManager) obj;
                audioRouteManager2.updateRoute(AudioRouteEvent.fromIntent(context, intent, (AudioAttributesHolder) audioRouteManager2.audioAttributes, (AudioDeviceInfo) audioRouteManager2.routedDevice, audioRouteManager2.listDevices()));
                return;
            default:
                UserPresenceMonitor userPresenceMonitor = (UserPresenceMonitor) obj;
                // Objects.equals tolerates a null action. USER_PRESENT sets the flag, SCREEN_OFF
                // clears it, and anything else leaves it as it was.
                if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    userPresenceMonitor.userPresent = true;
                    return;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    userPresenceMonitor.userPresent = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
