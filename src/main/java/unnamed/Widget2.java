/*
 * Toggles playback of one voice-message row on click. It keeps at most one record marked playing
 * and refreshes the list. It then converts the record if needed on a worker thread and loads it
 * into the activity's player. The playing flag is shared between the UI thread and that worker,
 * which checks it again before starting.
 */
package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

/**
 * Clicks on a voice-message row (0 user id, 1 icon, 2 wave): plays the message, converting it
 * first when needed, or stops it when it is the one playing.
 */
public final class Widget2 implements View.OnClickListener {
    public final VoiceMsgItemBinder binder;
    public final int position;
    public final int index;

    public Widget2(VoiceMsgItemBinder binder, int position, int index) {
        this.binder = binder;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        final AEVoiceMsgActivity activity = binder.activity;
        // The position can be stale after the list changed, so out-of-range clicks do nothing.
        if (position < 0 || position >= binder.items.size()) {
            return;
        }
        final AudioRecord2 record = (AudioRecord2) binder.items.get(position);
        if (record.playing) {
            record.playing = false;
            activity.player.pause();
            binder.notifyDataSetChanged();
            return;
        }
        // Starting one message first un-marks every row, so any other message that was playing
        // loses its mark.
        for (Object row : binder.items) {
            ((AudioRecord2) row).playing = false;
        }
        record.playing = true;
        binder.notifyDataSetChanged();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!record.converted) {
                    activity.voiceLoader.convertToPcm(record);
                }
                // The user may have stopped this row while conversion ran, so playback starts only
                // if the row is still marked.
                if (!record.playing) {
                    return;
                }
                if (record.filePath != null && activity.player.load(record.filePath)) {
                    activity.player.play();
                } else {
                    // With no file, or a file the player cannot load, the row is un-marked and the
                    // activity runs action 12 on its UI thread.
                    record.playing = false;
                    activity.runOnSafeUiThread(new RunnableAction(activity, 12));
                }
            }
        });
    }
}
