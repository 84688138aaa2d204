package unnamed;

/**
 * Prepares engine scripts and config text for the native media engine. The engine stand-in takes
 * plain text, so every method hands its text on unchanged: nothing is hidden and nothing is
 * decoded.
 */
public final class ScriptUtils {

    private ScriptUtils() {
    }

    /** The script as the engine takes it (unchanged). */
    public static String encrypt(String script) {
        return script;
    }

    public static String encode(String script) {
        return script;
    }

    public static String prepare(String script) {
        return script;
    }

    public static String prepareScript(String script) {
        return script;
    }

    public static String processScript(String script) {
        return script;
    }

    public static String formatScript(String script) {
        return script;
    }

    public static String wrapScript(String script) {
        return script;
    }

    public static String build(String script) {
        return script;
    }

    public static String parseArgs(String script) {
        return script;
    }

    public static String toArgs(String script) {
        return script;
    }

    /** Config text as read from the assets (unchanged). */
    public static String decode(String text) {
        return text;
    }
}
