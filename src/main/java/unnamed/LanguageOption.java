package unnamed;

/**
 * A language the user can pick in the settings: its BCP 47 tag (empty for the system default) and
 * the name shown in the list.
 */
public final class LanguageOption {
    public final String tag;
    public final String name;

    public LanguageOption(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }
}
