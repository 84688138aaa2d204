package unnamed;

import android.view.View;

/**
 * A shown ad view: the first click starts it, and dispose and releaseSession end it.
 */
public interface ViewSession {
    void onViewClicked(View view);

    void dispose();

    void releaseSession();
}
