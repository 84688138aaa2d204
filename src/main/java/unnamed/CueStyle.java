package unnamed;

import java.util.Set;

/**
 * One ::cue rule of a WebVTT style block: what it targets and the styles it sets (-1 unset).
 */
public final class CueStyle {
    public String targetId;
    public String targetTag;
    public Set targetClasses;
    public String targetVoice;
    public String fontFamily;
    public boolean hasFontColor;
    public boolean hasBackgroundColor;
    public int fontColor;
    public int backgroundColor;
    public int linethrough;
    public int underline;
    public int bold;
    public int italic;
    public int fontSizeUnit;
    public float fontSize;
    public int rubyPosition;
    public boolean combineUpright;
}
