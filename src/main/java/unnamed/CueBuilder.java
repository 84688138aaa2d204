package unnamed;

import android.text.Layout;

/**
 * Builds one subtitle cue: its text and alignment.
 */
public class CueBuilder {
    public CharSequence text;
    public Layout.Alignment alignment;

    /** The cue's text. */
    public CharSequence build() {
        return text == null ? "" : text;
    }
}
