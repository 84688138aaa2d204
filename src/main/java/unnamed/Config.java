package unnamed;

/**
 * A playback error: its code, the kind of source (type 1 is a renderer) and the renderer's index.
 * The static flag is the screens' optional-feature switch.
 */
public class Config extends Exception {
    public static boolean enabled = false;

    public int errorCode;
    public int type;
    public int rendererIndex;
}
