package unnamed;

/**
 * The load listener a BannerAdListener reports to.
 */
public interface BannerHost {
}
