/*
 * Flips the checked flag of the voice message at the bound position and redraws only that row.
 */
package unnamed;

import android.view.View;

import com.garrolix.aextrator.adapter.VoiceAdapter;

/**
 * Icon of a voice message row (kind 2): ticks or unticks the message.
 */
public final class VoiceItemClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final VoiceAdapter adapter;

    public VoiceItemClickListener(int position, int kind, VoiceAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is made, so the item is read at click time and
        // cast to a message.
        VoiceMessage message = (VoiceMessage) adapter.items.get(position);
        message.checked = !message.checked;
        adapter.notifyItemChanged(position);
    }
}
