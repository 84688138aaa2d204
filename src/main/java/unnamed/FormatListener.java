package unnamed;

import com.garrolix.aextrator.entity.Format;

import java.util.List;

/**
 * Screens that hear about loaded formats and file events; both default to nothing.
 */
public interface FormatListener {

    default void onFormatsLoaded(List<Format> formats) {
    }

    default void onEventReceived(MediaEvent event) {
    }
}
