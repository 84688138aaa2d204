package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Item choice of a list dialog: the chosen index runs the action at the same index of actions
 * (mode 1 from a plain activity, mode 2 from a file screen).
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final ArrayList actions;
    public final int mode;

    public ChoiceClickListener(ArrayList actions, int mode) {
        this.actions = actions;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which >= 0 && which < actions.size()) {
            Object action = actions.get(which);
            if (action instanceof Runnable) {
                ((Runnable) action).run();
            }
        }
    }
}
