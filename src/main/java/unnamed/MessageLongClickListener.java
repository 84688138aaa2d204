/*
 * Handles a long press on a message row. It shows a two-item choice dialog, and a
 * DialogClickHandler built with code 22 and the pressed item handles whichever option is picked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyPushMessageActivity;

/**
 * Long press on a message offers to delete it.
 */
public final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    public final UnifyPushMessageActivity activity;

    public MessageLongClickListener(UnifyPushMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof PushMessage)) {
            // Returning false leaves the press unconsumed for rows that are not a PushMessage.
            return false;
        }
        new AlertDialogBuilder(activity)
                .setItems(new String[]{activity.getString(R.string.lib_common_qdscxzdxmm), activity.getString(R.string.lib_common_qx)},
                        new DialogClickHandler(22, activity, item))
                .create().show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
