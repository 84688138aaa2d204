package unnamed;

/**
 * A tool screen's file loader and history keeper ({@link PlayerCallbackHelper}) that also holds
 * the app and the screen for the API callbacks of the TTS and remote-record screens.
 */
public class ActivityHolder3 extends PlayerCallbackHelper {

    public final AppContext app;
    public final AppContext appContext;
    public final AppContext context;
    /** The screen; set again by screens that rebuild it. */
    public Object activity;

    public ActivityHolder3(AppContext app, Object activity) {
        super(app, activity);
        this.app = app;
        this.appContext = app;
        this.context = app;
        this.activity = activity;
    }

    @Override
    public void deliver(String path, MediaProbeResult info) {
        owner = activity;
        callback = activity instanceof AlertCallback ? (AlertCallback) activity : null;
        super.deliver(path, info);
    }

    public void open(String path) {
        load(path);
    }

    public void init(String path) {
        load(path);
    }

    public void startTask(String path) {
        load(path);
    }

    public void add(AudioClip clip) {
        addClip(clip);
    }

    public void addAudio(AudioClip clip) {
        addClip(clip);
    }

    public void submit(AudioClip clip) {
        addClip(clip);
    }
}
