package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Click on a view whose owner decides what happens:
 * a menu item's custom action view passes the click on to onOptionsItemSelected (the item is
 * the argument); an ad button opens its {@link AdInfo}; the announcement bar shows the whole
 * announcement; the "view" action of a finished-processing snackbar (index 0, no argument) opens
 * the history for VIP users or when the app records after each job, then closes the tool.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int index;
    public final Activity owner;
    public final Object argument;

    public DismissClickListener(int index, Activity owner, Object argument) {
        this.index = index;
        this.owner = owner;
        this.argument = argument;
    }

    public DismissClickListener(Activity owner, int index) {
        this(index, owner, null);
    }

    @Override
    public void onClick(View view) {
        Object arg = this.argument;
        if (arg instanceof MenuItem) {
            owner.onOptionsItemSelected((MenuItem) arg);
        } else if (arg instanceof AdInfo) {
            AdInfo.open(owner, (AdInfo) arg);
        } else if (arg instanceof String) {
            ((BaseActivity3) owner).alert(owner.getString(R.string.lib_common_ts), (String) arg,
                    owner.getString(R.string.lib_plugins_hd));
        } else if (owner instanceof FileActivityBase) {
            FileActivityBase activity = (FileActivityBase) owner;
            if (activity.isVip() || activity.recordAfterDone()) {
                activity.startActivity(new Intent(activity, AERecordActivity.class));
            }
            activity.finish();
        }
    }
}
