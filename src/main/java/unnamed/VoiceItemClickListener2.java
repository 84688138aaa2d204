/*
 * Handles two clicks on a voice message row, chosen by kind: kind 0 copies the sender id to the
 * clipboard and shows a success toast, and any other kind flips the message's playing flag and
 * redraws that row.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.adapter.VoiceAdapter;

/**
 * Voice message row: 0 copies the sender id, 1 (the wave) starts or stops the breathing mark that
 * shows the message is playing.
 */
public final class VoiceItemClickListener2 implements View.OnClickListener {
    public final VoiceAdapter adapter;
    public final int position;
    public final int kind;

    public VoiceItemClickListener2(VoiceAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        VoiceMessage message = (VoiceMessage) adapter.items.get(position);
        // Returns early so that copying leaves the playing flag untouched.
        if (kind == 0) {
            ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("userId", message.userId));
            adapter.activity.toastSuccess(R.string.lib_plugins_fzcg);
            return;
        }
        // Any kind other than 0 lands here, not only 1.
        message.playing = !message.playing;
        adapter.notifyItemChanged(position);
    }
}
