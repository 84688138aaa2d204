package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEChannelMergeActivity;

/**
 * A channel slot of the channel merge screen. kind 0: its icon picks the slot's file; 1: its
 * remove icon clears it.
 */
public class ChannelSlotClickListener implements View.OnClickListener {
    public final AEChannelMergeActivity activity;
    public final int slot;
    public final int kind;

    public ChannelSlotClickListener(AEChannelMergeActivity activity, int slot, int kind) {
        this.activity = activity;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        new ChannelMergeTask(activity, slot, kind == 0 ? 1 : 2).run();
    }
}
