/*
 * Runs one piece of the message screen's work, picked by kind. Paging reads up to PAGE_SIZE rows
 * with msg_time below the screen's pageCursor. On the UI thread it then appends them and moves
 * pageCursor to the oldest time read, so the next call continues where this one stopped.
 */
package unnamed;

import android.database.Cursor;

import com.garrolix.libs.android.plugins.login.activity.UnifyPushMessageActivity;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Work of the message screen; kind picks it: 0 loads the next page of stored messages (newest
 * first, older than the page cursor) on a background thread, 1 shows the footer ad, 2 an
 * interstitial.
 */
public final class PushMessageTask implements Runnable {
    public static final int PAGE_SIZE = 20;
    public final UnifyPushMessageActivity activity;
    public final int kind;

    public PushMessageTask(UnifyPushMessageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        UnifyPushMessageActivity activity = this.activity;
        // Any kind other than 0 or 1 shows the interstitial; both ad kinds do nothing once the
        // screen is finishing.
        switch (kind) {
            case 0:
                loadPage(activity);
                return;
            case 1:
                if (!activity.isFinishing()) {
                    activity.showFlowAd(activity.footerLayout);
                }
                return;
            default:
                if (!activity.isFinishing()) {
                    activity.showInterstitial();
                }
        }
    }

    private static void loadPage(UnifyPushMessageActivity activity) {
        ArrayList<PushMessage> page = new ArrayList<>();
        // With no app or no message store, the page stays empty, yet the UI step still runs to
        // close the progress dialog and stop the refresh spinner.
        DbStore store = AppContext.instance == null ? null : AppContext.instance.messageStore;
        if (store != null) {
            SQLiteDatabase database = store.database;
            // The limit is joined into the text while the cursor time is bound as an argument;
            // rows come newest first, so the last row read is the oldest.
            Cursor cursor = database.rawQuery("select id,msg_id,title,content,icon_url,action_url,is_read,msg_time from t_message where msg_time<? order by msg_time desc limit " + PAGE_SIZE,
                    new Object[]{activity.pageCursor});
            // The finally block closes the cursor even if reading a row throws.
            try {
                while (cursor.moveToNext()) {
                    PushMessage message = new PushMessage();
                    message.id = cursor.getLong(0);
                    message.msgId = cursor.getString(1);
                    message.title = cursor.getString(2);
                    message.content = cursor.getString(3);
                    message.iconUrl = cursor.getString(4);
                    message.actionUrl = cursor.getString(5);
                    // Column indexes follow the select list, and is_read counts as read when it is
                    // above zero.
                    message.read = cursor.getInt(6) > 0;
                    message.msgTime = cursor.getLong(7);
                    page.add(message);
                }
            } finally {
                cursor.close();
            }
        }
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            activity.refreshLayout.setRefreshing(false);
            if (!page.isEmpty()) {
                // Example: if this page's oldest message has msgTime 5000, the next load asks for
                // msg_time below 5000. An empty page leaves the cursor unchanged but still
                // refreshes the adapter.
                activity.pageCursor = page.get(page.size() - 1).msgTime;
                activity.messages.addAll(page);
            }
            activity.messageAdapter.notifyDataSetChanged();
        });
    }
}
