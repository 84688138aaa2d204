package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;

/**
 * Reason spinner of the complaint screen: the free-text reason field is shown only for the last
 * entry ("other").
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final AdComplaintActivity activity;

    public ItemSelectedListener(int kind, AdComplaintActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean other = position == parent.getCount() - 1;
        activity.reasonEdit.setVisibility(other ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
