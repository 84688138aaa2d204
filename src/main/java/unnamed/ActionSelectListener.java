package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Runs the action that belongs to the chosen entry of an item dialog.
 */
public final class ActionSelectListener implements DialogInterface.OnClickListener {

    public final ArrayList<Runnable> actions;
    public final int mode;

    public ActionSelectListener(ArrayList<Runnable> actions, int mode) {
        this.actions = actions;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < actions.size()) {
            actions.get(which).run();
        }
    }
}
