package unnamed;

import com.garrolix.aextrator.activity.AEWelcomeActivity;

/**
 * The welcome screen's request helper: an {@link ApiClient} for the app that also keeps the
 * screen, so the config answer can go on to login, the update dialog or the main screen.
 */
public class WelcomeHelper extends ApiClient {

    /** Read by callers to make sure the class is initialised. */
    public static final Object DEFAULT = new Object();

    /** The app the requests are made for. */
    public final Object context;
    public AEWelcomeActivity activity;

    public WelcomeHelper(Object app, Object activity, int kind, boolean flag) {
        super(app, activity, kind, flag);
        this.context = app;
        this.activity = activity instanceof AEWelcomeActivity ? (AEWelcomeActivity) activity : null;
    }
}
