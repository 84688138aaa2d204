/*
 * Rebuilds the row of format-name radio buttons on the template screen, then loads the templates
 * of whichever name ends up picked. It creates and attaches views, so it must run on the UI
 * thread.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garrolix.aextrator.activity.AETemplateActivity;

import java.util.ArrayList;

/**
 * Shows the format names of the template screen (index 0) as one row of choices; picking one loads
 * its templates. The current name stays picked when it is still listed, otherwise the first one.
 */
public final class FormatListTask implements Runnable {
    public final AETemplateActivity activity;
    public final ArrayList<String> names;
    public final int index;

    public FormatListTask(AETemplateActivity activity, ArrayList<String> names, int index) {
        this.activity = activity;
        this.names = names;
        this.index = index;
    }

    @Override
    public void run() {
        final AETemplateActivity activity = this.activity;
        activity.formatsLayout.removeAllViews();
        RadioGroup group = new RadioGroup(activity);
        group.setOrientation(RadioGroup.HORIZONTAL);
        activity.formatsLayout.addView(group);
        // Keeps the current name if it is still listed, else takes the first. With names [MP4,
        // MKV], a current MKV stays MKV, a current AVI gives MP4, and an empty list gives null.
        String current = names.contains(activity.currentName) ? activity.currentName : (names.isEmpty() ? null : names.get(0));
        for (final String name : names) {
            RadioButton button = new RadioButton(activity);
            button.setText(name);
            // A RadioGroup tracks its checked button by id, so each button needs its own id for
            // single choice to work.
            button.setId(View.generateViewId());
            group.addView(button);
            if (name.equals(current)) {
                button.setChecked(true);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.currentName = name;
                    activity.formatManager.refresh(name);
                }
            });
        }
        activity.currentName = current;
        // With no names, nothing is loaded and currentName is left null.
        if (current != null) {
            activity.formatManager.refresh(current);
        }
    }
}
