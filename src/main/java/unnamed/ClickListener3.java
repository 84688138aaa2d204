/*
 * Handles the two complaint buttons by kind. Kind 0 opens the image picker, limited to the
 * remaining slots. Any other kind requires a reason and a detail text, then shows progress and
 * hands the selected files to uploadNext with a kind-0 ChooseCallback, which submits the complaint
 * once uploading ends. The callback also uses reasonOf, so the submitted reason comes from the
 * same field that was checked here.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Buttons of the complaint screen: 0 picks images to attach (up to 5 in all), 1 checks the form,
 * uploads the attachments and then submits.
 */
public final class ClickListener3 implements View.OnClickListener {
    public final AdComplaintActivity activity;
    public final int kind;

    public ClickListener3(AdComplaintActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AdComplaintActivity activity = this.activity;
        if (kind == 0) {
            // Remaining slots out of five: with 3 selected, 2 more can be picked; at 5 or more,
            // only a warning is shown.
            int left = 5 - activity.selectedFiles.size();
            if (left <= 0) {
                activity.toastWarning(activity.getString(R.string.lib_common_nzdxzjztp, 5));
                return;
            }
            AdFileLibraryActivity.startFileLibrary(activity, activity.savePathRoot,
                    FileUtils.IMAGE_TYPES.toArray(new String[0]), left, 1001);
            return;
        }
        // Each missing field gets the same warning and takes focus, and the reason is checked
        // before the detail.
        if (StringUtils.isEmpty(reasonOf(activity))) {
            activity.toastWarning(R.string.lib_common_cscw);
            activity.reasonEdit.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(activity.detailEdit.getText().toString().trim())) {
            activity.toastWarning(R.string.lib_common_cscw);
            activity.detailEdit.requestFocus();
            return;
        }
        activity.showProgressDialog(R.string.lib_plugins_zztj);
        // The TreeSet copy gives a sorted snapshot without duplicates, separate from
        // selectedFiles; the empty list collects the uploaded storage keys.
        activity.uploadNext(new TreeSet<String>(activity.selectedFiles), new ArrayList<String>(),
                new ChooseCallback(activity, null, null, 0));
    }

    /** The typed reason when the "other" field is shown, else the chosen spinner entry. */
    public static String reasonOf(AdComplaintActivity activity) {
        // The typed field wins whenever it is visible; otherwise the spinner entry is used, and
        // null is returned when nothing is selected.
        if (activity.reasonEdit.getVisibility() == View.VISIBLE) {
            return activity.reasonEdit.getText().toString().trim();
        }
        Object item = activity.reasonSpinner.getSelectedItem();
        return item == null ? null : item.toString();
    }
}
