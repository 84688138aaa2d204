/*
 * Pushes list data into a material library activity. Kind 0 swaps the adapter's items and shows
 * the empty view only when the list is empty. Any other kind rebuilds the subtype radio group from
 * CategoryItem entries and checks the first one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.RadioButton;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;

import java.util.ArrayList;

public final class RecyclerRunnable implements Runnable {
    public final AdMediaMaterialLibrayActivity activity;
    public final ArrayList items;
    public final int kind;

    public RecyclerRunnable(AdMediaMaterialLibrayActivity activity, ArrayList items, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ArrayList arrayList = this.items;
        AdMediaMaterialLibrayActivity activity = this.activity;
        switch (i) {
            case 0:
                MaterialAdapter adapter = activity.adapter;
                adapter.items = arrayList;
                adapter.notifyDataSetChanged();
                // 0 is View.VISIBLE and 8 is View.GONE. Size 0 shows the placeholder, and size 3
                // hides it.
                activity.emptyView.setVisibility(arrayList.size() <= 0 ? 0 : 8);
                return;
            default:
                // Clearing first keeps repeated runs from stacking duplicate buttons.
                activity.subtypeGroup.removeAllViews();
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    CategoryItem categoryItem = (CategoryItem) arrayList.get(i2);
                    // attachToRoot is false, so the button is attached by addView below after its
                    // text and id are set.
                    RadioButton v = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.lib_plugins_activity_material_subtype, activity.subtypeGroup, false);
                    v.setText(categoryItem.name);
                    // The subtype becomes the view id, so the group's checked id maps back to a
                    // subtype. Two entries with the same subtype would share an id.
                    v.setId(categoryItem.subType);
                    if (i2 == 0) {
                        v.setChecked(true);
                    }
                    activity.subtypeGroup.addView(v);
                }
                return;
        }
    }
}
