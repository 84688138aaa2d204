package unnamed;

public abstract class DebugFlags {

    /** Feature for enabling the debug log. **/
    public static final AdError2 DEBUG_LOGGING_ENABLED = AdError2.ofBoolean("gads:debug_logging_feature:enable", true);

    /** Feature for intercepting WebView.  **/
    public static final AdError2 INTERCEPT_WEB_VIEW = AdError2.ofBoolean("gads:debug_logging_feature:intercept_web_view", true);
}
