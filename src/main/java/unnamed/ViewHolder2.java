package unnamed;

import android.view.View;

/**
 * Row holder of the binder-based lists; the same view lookups as {@link ViewHolder}.
 */
public class ViewHolder2 extends ViewHolder {

    public ViewHolder2(View itemView) {
        super(itemView);
    }
}
