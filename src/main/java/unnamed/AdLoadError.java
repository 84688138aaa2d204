package unnamed;

/**
 * Why an ad did not load (LoadAdError): code 3 is "no fill".
 */
public final class AdLoadError {
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The answer every load gets here: AdMob is not served in this build. */
    public static AdLoadError noFill() {
        return new AdLoadError(NO_FILL, "No fill.");
    }

    @Override
    public String toString() {
        return "AdLoadError(" + code + ", " + message + ")";
    }
}
