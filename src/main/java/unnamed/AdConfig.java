package unnamed;

/** Options of showing an ad (a library internal; none are read). */
public class AdConfig {
}
