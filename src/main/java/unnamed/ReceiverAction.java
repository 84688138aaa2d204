package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioRecordingActivity;

/**
 * What the recording screen does with a broadcast of the recording service, on the UI thread:
 * 0 started, 1 stopped and saved (offers the records), 2 failed to start, 3 a time tick.
 */
public final class ReceiverAction implements Runnable {
    public final DispatchReceiver receiver;
    public final int action;

    public ReceiverAction(DispatchReceiver receiver, int action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public final void run() {
        AEAudioRecordingActivity activity = (AEAudioRecordingActivity) receiver.target;
        switch (action) {
            case 0:
                activity.updateRecordButton();
                return;
            case 1:
                activity.updateRecordButton();
                activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                        activity.getString(R.string.lib_plugins_hd),
                        new ClickDispatcher(1, new ActivityHolder(activity.getApp(), activity)));
                return;
            case 2:
                activity.updateRecordButton();
                activity.toastError(R.string.clsb);
                return;
            default:
                Integer seconds = activity.getApp().lastErrorCode;
                if (seconds != null) {
                    activity.timeText.setText(TimeFormat.format(seconds));
                }
        }
    }
}
