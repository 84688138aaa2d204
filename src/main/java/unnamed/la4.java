package unnamed;

/** Told how an ad's web view or mediation load ended (a library internal). */
public interface la4 {
    void s(String description, int errorCode, String failingUrl, boolean loaded);

    void w(u0 error);
}
