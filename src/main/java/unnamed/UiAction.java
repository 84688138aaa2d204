package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;

import java.util.List;

/**
 * FileActivityBase dialogs (kind 6): a list of labels; picking entry i runs action i, a
 * DialogInterface.OnClickListener.
 */
public final class UiAction implements Runnable, DialogInterface.OnClickListener {
    public final int kind;
    public final FileActivityBase activity;
    public final List<String> labels;
    public final List actions;

    public UiAction(int kind, FileActivityBase activity, List<String> labels, List actions) {
        this.kind = kind;
        this.activity = activity;
        this.labels = labels;
        this.actions = actions;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.lib_common_qxz)
                .setItems(labels.toArray(new String[0]), this)
                .create()
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < actions.size()) {
            ((DialogInterface.OnClickListener) actions.get(which)).onClick(dialog, which);
        }
    }
}
