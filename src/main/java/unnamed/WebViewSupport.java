package unnamed;

/**
 * Hears the index picked in a picker.
 */
public interface WebViewSupport {
    void onItemPicked(int value);
}
