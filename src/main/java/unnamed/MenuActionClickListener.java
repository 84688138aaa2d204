package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

/**
 * Click on a menu item's action view, passed on as a selection of the item.
 */
public final class MenuActionClickListener implements View.OnClickListener {

    public final Activity activity;
    public final MenuItem menuItem;

    public MenuActionClickListener(Activity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }
}
