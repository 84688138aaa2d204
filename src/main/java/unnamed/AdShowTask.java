package unnamed;

import android.app.Activity;

/**
 * A loaded full-screen ad: request holds the callback its show reports to.
 */
public abstract class AdShowTask {
    public final Request request = new Request();

    /** Shows the ad over activity. */
    public abstract void show(Activity activity);

    /** Show state of the ad. */
    public static final class Request {
        public AdLoadResult loadResult;
    }
}
