/*
 * Lets the user collect several audio files into a list, reorder or rename them, preview one, and
 * start joining them into one output. Files come in through the picker: onFilePickResult hands the
 * chosen paths to a background ActionTask, and the items end up in adapter.items as RankedItem
 * entries. sortBy reorders that shared list in place, and renameItem, previewItem and startConcat
 * read from it by position. startConcat checks login, a non-empty list, feature access and score,
 * in that order, before running the join on TaskExecutor behind a progress dialog.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.ActionTask;
import unnamed.AlertCallback;
import com.garrolix.libs.android.plugins.activity.ButtonClickListener;
import unnamed.ConcatStepRunnable;
import unnamed.DismissClickListener;
import unnamed.ExportDialogs;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.ListItemClickListener;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.PlayerCallbackHelper;
import unnamed.RankedItem;
import unnamed.RenameCallback;
import unnamed.SortComparator;
import unnamed.StringUtils;
import unnamed.SwapRunnable;
import unnamed.TaskAdapter;
import unnamed.TaskExecutor;

public class AEAudioConcatActivity extends FileActivityBase implements AlertCallback
{
    /**
     * Used both as a listener variant code and as the substring start index in renameItem.
     */
    public static final int ZERO_VALUE = 0;
    public ViewGroup adContainer = null;
    public LinearLayout footerView = null;
    public ListView listView = null;
    public View nextButton = null;
    public View previewButton = null;
    public View sortNameButton = null;
    public View sortDateButton = null;
    public View sortDurationButton = null;

    public TaskAdapter adapter = null;
    public PlayerCallbackHelper helper = null;

    /**
     * Starts at 2, so the list is first treated as sorted by date, ascending.
     */
    public int sortMode = 2;
    public boolean sortAscending = true;
    /**
     * Set again on every pickMoreFiles call: 3 for non-VIP users, -1 (no limit) for VIP users.
     */
    public int maxFileCount = 3;

    @Override

    public void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_concat);

        initToolbar();
        setTitle(R.string.yppj);

        adContainer = getView(R.id.ll_ad);
        listView = getView(R.id.lv_templates);
        nextButton = getView(R.id.btn_next);
        previewButton = getView(R.id.btn_preview);
        sortNameButton = getView(R.id.btn_sort_name);
        sortDateButton = getView(R.id.btn_sort_date);
        sortDurationButton = getView(R.id.btn_sort_duration);

        toolbar.setElevation(0);

        // The empty footer is added before setAdapter so the ListView accepts it, since older
        // ListView versions reject footers added after an adapter is set.
        footerView = new LinearLayout(this);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerView.setOrientation(LinearLayout.VERTICAL);
        listView.addFooterView(footerView);

        adapter = new TaskAdapter(this, this, new ArrayList<Object>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(ZERO_VALUE, this));

        // The integer passed to ButtonClickListener picks the action for each button: 0 next, 2
        // preview, 3 to 5 the three sort buttons.
        nextButton.setOnClickListener(new ButtonClickListener(this, 0));
        previewButton.setOnClickListener(new ButtonClickListener(this, 2));
        sortNameButton.setOnClickListener(new ButtonClickListener(this, 3));
        sortDateButton.setOnClickListener(new ButtonClickListener(this, 4));
        sortDurationButton.setOnClickListener(new ButtonClickListener(this, 5));

        helper = new PlayerCallbackHelper(getApp(), this);
        // Opens the picker as soon as the screen is built. This must come after the adapter is
        // created, because pickMoreFiles reads adapter.items.size().
        pickMoreFiles();
    }

    /**
     * Static helper that takes the activity explicitly. Positions outside the list and items with
     * an empty title are ignored silently.
     */
    public static void renameItem(AEAudioConcatActivity activity, int position)
	{
		if ((position < 0) || (position >= activity.adapter.items.size()))
			return;
		RankedItem item = (RankedItem)activity.adapter.items.get(position);
		if ((item == null) || (StringUtils.isEmpty(item.title)))
			return;
		// The item title is treated as a file path. Only the last extension is stripped to prefill
		// the dialog: "a.b.mp3" gives "a.b", and a name with no dot is used whole.
		File file = new File(item.title);
		String str = file.getName();
		int dot = str.lastIndexOf(".");
		if (dot >= 0)
			str = str.substring(ZERO_VALUE, dot);
		ExportDialogs.showInputDialog(activity, activity.getString(R.string.gm), str, new RenameCallback(activity, file, position, item, 0));
	}

    /**
     * Only rows that are currently visible get an animation. Adapter positions are turned into
     * child indexes by subtracting the first visible position, so with first visible 4, position 6
     * is child 2.
     */
    public void animateSwap(int fromPosition, int toPosition)
	{
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		View viewByIndex = null;
		if (!((fromPosition < 0) || (fromPosition < firstVisiblePosition) || (fromPosition > lastVisiblePosition)))
			viewByIndex = listView.getChildAt(fromPosition - firstVisiblePosition);
		View view2 = null;
		firstVisiblePosition = listView.getFirstVisiblePosition();
		lastVisiblePosition = listView.getLastVisiblePosition();
		if (!((toPosition < 0) || (toPosition < firstVisiblePosition) || (toPosition > lastVisiblePosition)))
			view2 = listView.getChildAt(toPosition - firstVisiblePosition);
		if (viewByIndex != null)
			viewByIndex.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ae_list_item_exchange_down));
		if (view2 != null)
			view2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ae_list_item_exchange_up));
		// SwapRunnable receives both positions and runs 200 ms later, after the up and down
		// exchange animations have started.
		listView.postDelayed(new SwapRunnable(this, fromPosition, toPosition, 0), 200);
	}

    public void startConcat()
	{
		if (app.isNotLoggedIn())
		{
			LoginManager.openLoginActivity(this);
			return;
		}
		// Runs before the list checks, so it happens even when the list is empty or access is
		// refused.
		runOnSafeUiThread(new ConcatStepRunnable(this, 3));
		if (adapter.items.size() <= 0)
		{
			toastError(R.string.zsxylgyp);
			return;
		}
		if (!hasFeatureAuth("concat_vip"))
		{
			alertNeedVip();
			return;
		}
		// Score is checked only after VIP feature access has passed. A score shortfall sends a
		// logged-out user to the login prompt rather than the score prompt.
		if (scoreNotEnough("concat_score"))
		{
			if (app.isNotLoggedIn())
			{
				alertNeedLogin();
				return;
			}
			alertNeedScore("concat_score");
			return;
		}
		showProgressDialog();
		// The join runs off the UI thread. The progress dialog shown just before is left for that
		// step to deal with.
		TaskExecutor.execute(new ConcatStepRunnable(this, 2));
	}
    public void pickMoreFiles()
	{
		// -1 means no limit on the number of files
		if (isVip())
			maxFileCount = -1;
		else
			maxFileCount = 3;
		// With no limit, -1 is passed straight to pickFiles rather than a remaining count.
		if (maxFileCount == -1)
		{
			pickFiles(FileUtils.AUDIO_TYPES, maxFileCount);
			return;
		}
		if (adapter.items.size() < maxFileCount)
		{
			// Asks only for the remaining slots: with a cap of 3 and 1 file already listed, the
			// picker allows 2.
			pickFiles(FileUtils.AUDIO_TYPES, maxFileCount - adapter.items.size());
			return;
		}
		// The list is full. When accounts are enabled, non-VIP users get a message that also
		// includes the second string resource. Otherwise a plain limit message is shown.
		if (!isVip() && getApp().accountEnabled)
		{
			toastError(getString(R.string.fvipzdzcbgyphy, maxFileCount, getString(R.string.wxz)));
			return;
		}
		toastError(getString(R.string.zdzcbgyphy, maxFileCount));
	}
    public void sortBy(int mode)
	{
		ViewGroup btn_sort_name = (ViewGroup)sortNameButton;
		ViewGroup btn_sort_date = (ViewGroup)sortDateButton;
		ViewGroup btn_sort_duration = (ViewGroup)sortDurationButton;
		// Tapping the active sort button again only flips the direction. Choosing a new mode
		// resets it to ascending.
		if (mode == sortMode)
			sortAscending = !sortAscending;
		else
		{
			sortMode = mode;
			sortAscending = true;
		}
		Comparator sortCmp = null;
		ViewGroup selectedGroup = null;
		// 1: name, 2: date, 3: duration
		switch (sortMode)
		{
			// The comparator variant does not match the mode number: name uses 0, date uses 2 and
			// duration uses 1.
			case 1:
				sortCmp = new SortComparator(this, 0);
				selectedGroup = btn_sort_name;
				checkPoint(getApp(), "point_135");
				break;
			case 2:
				sortCmp = new SortComparator(this, 2);
				checkPoint(getApp(), "point_136");
				selectedGroup = btn_sort_date;
				break;
			case 3:
				sortCmp = new SortComparator(this, 1);
				checkPoint(getApp(), "point_137");
				selectedGroup = btn_sort_duration;
				break;
		}
		int selectedButtonColor = getResources().getColor(R.color.colorAccent);
		int defaultButtonColor = getResources().getColor(android.R.color.white);
		// Repaints all three buttons. Only the selected one gets the accent color and a direction
		// arrow, chosen by sortAscending.
		for (int i = 0; i < 3; i++)
		{
			ViewGroup group = null;
			switch (i)
			{
				case 0:
					group = btn_sort_name;
					break;
				case 1:
					group = btn_sort_date;
					break;
				case 2:
					group = btn_sort_duration;
					break;
			}
			int color = defaultButtonColor;
			if (group == selectedGroup)
			{
				color =selectedButtonColor;
			}
			for (int j = 0; j < group.getChildCount(); j++)
			{
				View childView = group.getChildAt(j);
				if (childView instanceof IconTextView)
				{
					((IconTextView)childView).setTextColor(color);
					if (group == selectedGroup)
						((IconTextView)childView).setText( sortAscending ? R.string.ion_ios_arrow_round_down :  R.string.ion_ios_arrow_round_up);
					// IconTextView is tested first and then skips the TextView branch. That
					// matters if IconTextView is a TextView subclass, because otherwise its color
					// would be set twice.
					continue;
				}
				if (childView instanceof TextView)
					((TextView)childView).setTextColor(color);
			}
		}
		// Sorts the adapter's own list in place and then refreshes the rows.
		Collections.sort(adapter.items, sortCmp);
		adapter.notifyDataSetChanged();
	}
    public void previewItem(int position)
	{
		runOnSafeUiThread(new ConcatStepRunnable(this, 3));
		// Only the upper bound is checked here, so the caller must pass a non-negative position.
		if (position >= adapter.items.size())
			return;
		checkPoint(getApp(), "point_138");
		RankedItem item = (RankedItem)adapter.items.get(position);
		TaskExecutor.execute(new ActionTask(this, item, 5));
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.ae_menu_concat, menu);
        for (int i = 0; i < menu.size(); i++) 
        {
            MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();
            if (actionView != null) 
            {
                // A custom action view does not route its clicks to onOptionsItemSelected, so each
                // one gets its own listener bound to its menu item.
                actionView.setOnClickListener(new DismissClickListener(2, this, item));
            }
        }
        return true;
    }

    @Override
    public void onFilePickResult(boolean success, String[] paths)
    {
        // Nothing happens on cancel, failure, or an empty selection.
        if (success && paths != null && paths.length > 0) 
        {
            showProgressDialog();
            TaskExecutor.execute(new ActionTask(this, paths, 7));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int i = item.getItemId();
        if (i == R.id.action_add) 
        {
            // Adding files from the menu goes through pickMoreFiles, so the same file limit
            // applies.
            pickMoreFiles();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        // Posted on the ad container, so the step runs 2 seconds after each resume.
        adContainer.postDelayed(new ConcatStepRunnable(this, 4), 2000L);
    }

    @Override
    public void onDialogRequested(MediaProbeResult mediaInfo)
    {

    }

    @Override
    public void onItemsReceived(ArrayList list)
    {

    }
}
