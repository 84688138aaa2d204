package unnamed;

/**
 * What reader page layout needs: the paragraphs and the page configuration.
 */
public class PageLoader {

    public ParagraphSource source;
    public LayoutConfig config = new LayoutConfig();

    /** The paint text is measured with (LayoutConfig.textPaint). */
    public LayoutConfig getPaints() {
        return config;
    }

    /** Line metrics (LayoutConfig.lineHeight). */
    public LayoutConfig getMetrics() {
        return config;
    }
}
