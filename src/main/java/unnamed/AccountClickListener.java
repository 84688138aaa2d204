package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;

/**
 * Click on a menu entry: a menu item's custom action view passes the click on to the screen's
 * onOptionsItemSelected (indexes 1, 2, 5); an account centre row (index 6, owner the menu's
 * binder) opens what the row stands for.
 */
public final class AccountClickListener implements View.OnClickListener {

    public final int index;
    public final Object owner;
    public final Object item;

    public AccountClickListener(int index, Object owner, Object item) {
        this.index = index;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item instanceof AccountMenuItem) {
            Object host = ((ListItemBinder) owner).host;
            ((UnifyAccountCenterActivity) host).onMenuItemClick((AccountMenuItem) item);
        } else if (item instanceof MenuItem) {
            ((Activity) owner).onOptionsItemSelected((MenuItem) item);
        }
    }
}
