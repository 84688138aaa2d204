package unnamed;

import java.util.ArrayList;

/**
 * A screen that shows the stored formats once they are loaded.
 */
public interface QueuingEventSink {
    void hideProgressDialog();

    void showFormats(ArrayList formats);
}
