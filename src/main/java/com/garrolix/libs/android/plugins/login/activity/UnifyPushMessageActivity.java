/*
 * Shows stored push messages in a pinned-section list backed by the app's SQLCipher message store.
 * The messages list is shared with the adapter and filled by a PushMessageTask (code 0) run on
 * TaskExecutor, with pageCursor tracking the paging position. The two menu actions change the
 * t_message table directly, then reset the cursor, clear the list and reload. onResume schedules
 * two delayed tasks on the footer, and onPause removes them.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.PinnedSectionListView;

import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.AppContext;
import unnamed.BaseActivity;
import unnamed.DbStore;
import unnamed.DispatchingCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.MessageLongClickListener;
import unnamed.RecordListAdapter;
import unnamed.TaskExecutor;
import unnamed.PushMessageTask;
import unnamed.MessageClickListener;

/**
 * 通用推送消息
 */
public class UnifyPushMessageActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;

    /**
     * 信息列表组件
     */
    public PinnedSectionListView messageList = null;

    /**
     * 信息列表适配器
     */
    public RecordListAdapter messageAdapter = null;

    /**
     * 没有信息的提示
     */
    public View emptyView = null;

    /**
     * 列表页脚容器
     */
    public LinearLayout footerLayout = null;

    /**
     * 下拉刷新布局
     */
    public SwipeRefreshLayout refreshLayout = null;

    /**
     * This is the same list object the adapter reads through items. Changes to it must be followed
     * by notifyDataSetChanged, and the reference must not be replaced.
     */
    public final ArrayList messages = new ArrayList<>();

    /**
     * Starts at this value and is set back to it by both menu actions, so every reload begins from
     * the same point.
     */
    public long pageCursor = 9718024546000L;

    public boolean isLoading = false;

    static {
        DEFAULT_FLAG = 0;
        // 读取一次以确保异常处理器类已加载
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_push_message);
        initToolbar();
        setTitle(R.string.lib_plugins_xxzx);

        refreshLayout = getView(R.id.srl_refresh);
        messageList = getView(R.id.lv_message);
        emptyView = getView(R.id.tv_empty);

        /*
         * 添加列表页脚
         */
        footerLayout = new LinearLayout(this);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        // The footer is added before setAdapter, which some platform versions require for ListView
        // footers.
        messageList.addFooterView(footerLayout);

        messageAdapter = new RecordListAdapter(this, this, 2);
        // Item type 0 uses the message row layout and type 1 the ad row layout.
        messageAdapter.addItemType(0, R.layout.lib_plugins_activity_unify_push_message_item, false);
        messageAdapter.addItemType(1, R.layout.lib_plugins_list_ad_item, false);
        messageAdapter.items = messages;
        messageList.setAdapter(messageAdapter);
        messageList.setEmptyView(emptyView);
        messageList.setOnItemClickListener(new MessageClickListener(8, this));
        messageList.setOnItemLongClickListener(new MessageLongClickListener(this));

        refreshLayout.setOnRefreshListener(new DispatchingCallback(24, this));

        // The refresh spinner is switched on before the first load so the initial fetch looks like
        // a pull-to-refresh.
        refreshLayout.setRefreshing(true);
        loadMessages();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.plugins_menu_push_message, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        AppContext app = AppContext.instance;
        DbStore api = app.messageStore;
        if (item.getItemId() == R.id.action_mark_all_readed) {
            Object[] values = new Object[]{1};
            ((SQLiteDatabase) api.database).execSQL("update t_message set is_read=?  where id>0", values);
            // Cursor, list and adapter are reset and the app notified before loadMessages, so
            // stale rows are gone before the reload adds new ones.
            pageCursor = 9718024546000L;
            messages.clear();
            messageAdapter.notifyDataSetChanged();
            app.notifyMessagesChanged();
            loadMessages();
            return true;
        }
        if (item.getItemId() == R.id.action_clear_all) {
            ((SQLiteDatabase) api.database).execSQL("delete from t_message where id>0", new Object[0]);
            pageCursor = 9718024546000L;
            messages.clear();
            messageAdapter.notifyDataSetChanged();
            app.notifyMessagesChanged();
            loadMessages();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadMessages() {
        showProgressDialog();
        TaskExecutor.execute(new PushMessageTask(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Keeping the tasks in fields lets onPause cancel these exact runnables; they fire 2 and
        // 30 seconds after each resume.
        shortDelayTask = new PushMessageTask(this, 1);
        footerLayout.postDelayed(shortDelayTask, 2000L);

        longDelayTask = new PushMessageTask(this, 2);
        footerLayout.postDelayed(longDelayTask, 30000L);
    }

    private Runnable shortDelayTask = null;

    private Runnable longDelayTask = null;

    @Override
    public void onPause() {
        // Both pending tasks are removed before the base pause, so neither runs while the screen
        // is paused.
        footerLayout.removeCallbacks(shortDelayTask);
        footerLayout.removeCallbacks(longDelayTask);
        super.onPause();
    }

}
