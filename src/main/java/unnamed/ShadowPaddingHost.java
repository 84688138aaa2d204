package unnamed;

/**
 * A card view whose shadow padding is set by its background.
 */
public interface ShadowPaddingHost {
    void setBoundsWithPadding(int left, int top, int right, int bottom);
}
