/*
 * Builds one SubtitleCue from the caller's text, placement and optional color, and keeps a
 * vertical type next to it. The vertical type is stored on this object and is not passed into the
 * cue.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class CaptionCueFactory {
    public static final StorageComparator cueFactory = new StorageComparator(7);
    public final SubtitleCue cue;
    public final int verticalType;

    public CaptionCueFactory(
            SpannableStringBuilder builder,
            Layout.Alignment alignment,
            float line,
            int lineAnchor,
            float position,
            int positionAnchor,
            boolean hasColor,
            int color,
            int verticalType) {
        // Opaque black unless a color is given.
        int textColor = hasColor ? color : -16777216;

        // Only text, alignment, line, line anchor, position, position anchor, the color flag and
        // the resolved color come from the caller. The rest are constants: two nulls, zeros,
        // Integer.MIN_VALUE, and -3.4028235E38f, which is the negative of Float.MAX_VALUE.
        this.cue = new SubtitleCue(
                builder,
                alignment,
                null,
                null,
                line,
                0,
                lineAnchor,
                position,
                positionAnchor,
                Integer.MIN_VALUE,
                -3.4028235E38f,
                -3.4028235E38f,
                -3.4028235E38f,
                hasColor,
                textColor,
                Integer.MIN_VALUE,
                0.0f,
                0);

        this.verticalType = verticalType;
    }
}
