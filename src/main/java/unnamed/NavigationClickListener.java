/*
 * Passes a toolbar navigation click, with the clicked view, to the activity's static back action.
 */
package unnamed;

import android.view.View;

import com.garrolix.libs.android.common.activity.BaseAppCompatActivity;

/**
 * Toolbar navigation (back arrow) of BaseAppCompatActivity (kind 23).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseAppCompatActivity activity;

    public NavigationClickListener(int kind, BaseAppCompatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click takes this same path whatever value kind holds.
        BaseAppCompatActivity.navigateBackAction(activity, v);
    }
}
