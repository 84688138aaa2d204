package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEExtractActivity;

/**
 * Presenter of the extract screen: TaskRunnable 19 loads the app's output formats (t_format) and
 * hands them to the screen.
 */
public final class ExtractPresenter extends BasePresenter {
    public final Object context;
    public final AlertCallback anInterface;

    public ExtractPresenter(AEApp app, AEExtractActivity activity) {
        this.activity = activity;
        this.context = app;
        this.anInterface = activity;
    }
}
