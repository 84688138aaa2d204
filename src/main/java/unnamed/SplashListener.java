package unnamed;

/**
 * Events of a shown splash (app-open) ad.
 */
public abstract class SplashListener extends AdLoadResult {
}
