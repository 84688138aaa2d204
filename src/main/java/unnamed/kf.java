package unnamed;

/** A mediation adapter (a library internal; only its class name is read). */
public class kf {
}
