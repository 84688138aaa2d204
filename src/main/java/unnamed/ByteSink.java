package unnamed;

import android.view.View;

/**
 * An accessibility action performed on a view (the drag handle of a bottom sheet, a pager page
 * turn); returns whether it was handled.
 */
public interface ByteSink {
    boolean perform(View view, BottomSheetAction arguments);
}
