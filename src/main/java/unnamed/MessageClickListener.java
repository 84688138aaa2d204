/*
 * Handles a tap on a message row. An unread message that is stored is marked read in t_message, in
 * memory and on screen. The message then opens: a non-empty actionUrl goes to the web screen,
 * otherwise the title and content show in an alert.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyPushMessageActivity;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Taps on the message list (kind 8): the message is marked read and opened, its link in the web
 * screen or else its text in a dialog.
 */
public final class MessageClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final UnifyPushMessageActivity activity;

    public MessageClickListener(int kind, UnifyPushMessageActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows that are not a PushMessage are ignored.
        if (!(item instanceof PushMessage)) {
            return;
        }
        PushMessage message = (PushMessage) item;
        // Only unread messages with a stored id above zero are written back. The in-memory flag,
        // the adapter refresh and the app-wide notice keep the list and any counters in step with
        // the database.
        if (!message.read && message.id > 0L) {
            DbStore store = AppContext.instance.messageStore;
            ((SQLiteDatabase) store.database).execSQL("update t_message set is_read=? where id=?", new Object[]{1, message.id});
            message.read = true;
            activity.messageAdapter.notifyDataSetChanged();
            AppContext.instance.notifyMessagesChanged();
        }
        // The link wins over the text: a message with both opens the link only.
        if (StringUtils.isNotEmpty(message.actionUrl)) {
            AdWebViewActivity.start(activity, message.actionUrl, message.title);
        } else {
            activity.alert(message.title, message.content, activity.getString(com.fuyou.aextrator.R.string.lib_plugins_hd));
        }
    }
}
