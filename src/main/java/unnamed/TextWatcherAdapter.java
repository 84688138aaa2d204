package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrolix.aextrator.activity.AETTSActivity;

/**
 * Text box of the text-to-speech screen (kind 0): every change refreshes the character count and
 * price.
 */
public class TextWatcherAdapter implements TextWatcher {
    public final AETTSActivity activity;
    public final int kind;

    public TextWatcherAdapter(AETTSActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshLabels();
    }
}
