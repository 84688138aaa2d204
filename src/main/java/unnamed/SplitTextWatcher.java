package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrolix.aextrator.activity.AEAudioSplitActivity;

/**
 * Watches the piece count (0) and piece length (1) fields of the split screen and updates the
 * hint after each change.
 */
public final class SplitTextWatcher implements TextWatcher {
    public final AEAudioSplitActivity activity;
    public final int field;

    public SplitTextWatcher(AEAudioSplitActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.updateSplitHint();
    }
}
