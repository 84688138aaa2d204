package unnamed;

/** Told that an ad validator page loaded (a library internal). */
public interface ValidatorListener {
    void onValidatorLoaded(String metaJson, int code, String detail, boolean loaded);
}
