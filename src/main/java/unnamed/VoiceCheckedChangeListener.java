package unnamed;

import android.widget.CompoundButton;

/**
 * Check box of a voice message row: keeps the message's checked flag.
 */
public final class VoiceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public final VoiceMessage message;

    public VoiceCheckedChangeListener(int position, VoiceMessage message) {
        this.position = position;
        this.message = message;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        message.checked = isChecked;
    }
}
