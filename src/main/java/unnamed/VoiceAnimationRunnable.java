/*
 * Reads one voice message's media details in the background, copies the length onto the message,
 * and then posts a redraw of that row to the UI thread through the activity's safe runner.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

/**
 * Reads a voice message's length in the background (kind 0) and redraws its row.
 */
public final class VoiceAnimationRunnable implements Runnable {
    public final AEVoiceMsgActivity activity;
    public final VoiceMessage message;
    public final int position;
    public final int kind;

    public VoiceAnimationRunnable(AEVoiceMsgActivity activity, VoiceMessage message, int position, int kind) {
        this.activity = activity;
        this.message = message;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaProbeResult info = message.path == null ? null : NativeMediaExecutor.parseResult(message.path);
        if (info != null) {
            message.duration = info.duration;
        }
        // This is set even when the path is null or the probe fails, so the row stops counting as
        // unread and keeps its old duration.
        message.loaded = true;
        activity.runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.adapter != null) {
                    activity.adapter.notifyItemChanged(position);
                }
            }
        });
    }
}
