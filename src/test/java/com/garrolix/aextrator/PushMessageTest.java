/*
 * Seeds the plugin message table directly, as a push would leave it, then follows the account
 * centre's mail icon into UnifyPushMessageActivity. The test checks the ordering of the list. It
 * checks that opening a linked message starts the web screen and marks only that message read. It
 * also checks that clear-all empties both the list and the table, polling the app's unreadCount
 * after each step.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyPushMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContext;
import unnamed.PushMessage;

/** The account centre's mail icon opens the inbox of stored messages; opening one reads it, clear-all empties it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppTestBase {

    @Test
    public void storedMessagesAreReadAndCleared() throws Exception {
        // A URL on the test backend, stored as m1's action_url.
        String news = TestSupport.backend().url() + "/news";
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        // The rows are written only after messageStore is set.
        assertTrue("inbox ready", TestSupport.waitFor(() -> app.messageStore != null));
        // two pushed messages as the push service stores them: one with a link, a newer one without
        String insert = "insert into t_message(msg_id,title,content,action_url,is_read,msg_time) values(?,?,?,?,0,?)";
        app.plgDatabase.execSQL(insert, new Object[]{"m1", "Update", "Version 2 is out", news, 1000L});
        app.plgDatabase.execSQL(insert, new Object[]{"m2", "Welcome", "Thanks for installing", null, 2000L});
        // Direct SQL bypasses the app, so the app is told the rows changed; unreadCount reaching 2
        // confirms both rows are unread.
        app.notifyMessagesChanged();
        assertTrue("two unread", TestSupport.waitFor(() -> app.unreadCount == 2));

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        // With two unread messages, the mail view's tv_dot is visible.
        assertEquals(View.VISIBLE, center.pushMessageView.findViewById(R.id.tv_dot).getVisibility());
        center.pushMessageView.performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyPushMessageActivity.class.getName(), next.getComponent().getClassName());
        UnifyPushMessageActivity inbox = TestSupport.open(next);
        assertTrue("messages loaded", TestSupport.waitFor(() -> inbox.messages.size() == 2));
        // Newest first: m2, with msg_time 2000, sorts ahead of m1 at 1000, so position 1 below is
        // m1.
        assertEquals("Welcome", ((PushMessage) inbox.messages.get(0)).title);

        // the older message carries a link: it opens in the web screen and counts as read
        inbox.messageList.performItemClick(null, 1, 0);
        next = TestSupport.nextStarted();
        assertEquals(AdWebViewActivity.class.getName(), next.getComponent().getClassName());
        // m1's action_url arrives in KEY_URL.
        assertEquals(news, next.getStringExtra("KEY_URL"));
        assertTrue("one unread", TestSupport.waitFor(() -> app.unreadCount == 1));
        // is_read above 0 shows that m1 is marked read in the table, not only in memory.
        assertEquals(1, count(app, "select count(id) from t_message where is_read>0 and msg_id='m1'"));

        shadowOf(inbox).clickMenuItem(R.id.action_clear_all);
        assertTrue("inbox emptied", TestSupport.waitFor(() -> inbox.messages.isEmpty() && app.unreadCount == 0));
        assertEquals(0, count(app, "select count(id) from t_message"));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.tv_empty).getVisibility());
    }

    /**
     * Returns the first column of the first row, or -1 if the query returns no row; the cursor is
     * closed even if reading fails.
     */
    private static int count(AppContext app, String sql) {
        Cursor cursor = app.plgDatabase.rawQuery(sql);
        try {
            return cursor.moveToNext() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
