package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountMenuItem;
import unnamed.AudioKitStorage;
import unnamed.LoginManager;

public class AEAccountCenterActivity extends UnifyAccountCenterActivity
{
	@Override
	public final void buildMenuItems(List items)
	{
		// The base items are added first. The positions below are counted after the two appends
		// and after the inserts at 0 and 1, so reordering these lines shifts where items land.
		super.buildMenuItems(items);

		ArrayList result = (ArrayList) items;

		AccountMenuItem item = new AccountMenuItem(100004, R.string.ion_ios_switch, getString(R.string.qtsz));
		result.add(item);

		item = new AccountMenuItem(100008, R.string.ion_ios_happy, getString(R.string.gywm));
		result.add(item);

		item = new AccountMenuItem(100001, R.string.ion_ios_list, getString(R.string.zhjl));
		result.add(0, item);

		item = new AccountMenuItem(100002, R.string.ion_md_cloudy, getString(R.string.yrw));
		result.add(1, item);

		item = new AccountMenuItem(100003, R.string.ion_ios_flame, getString(R.string.wdmb));
		result.add(4, item);

		item = new AccountMenuItem(100006, R.string.ion_ios_folder_open, getString(R.string.lib_common_wjk));
		result.add(5, item);
	}

	@Override
	public final void onMenuItemClick(AccountMenuItem item)
	{
		super.onMenuItemClick(item);
		int itemId = item.id;
		Intent intent;
		switch (itemId) 
		{
			case 100001:
				intent = new Intent(this, AERecordActivity.class);
				startActivity(intent);
				return;
			case 100002:
				// Remote records require login; a logged-out user is sent to the login screen
				// instead.
				if (app.isNotLoggedIn()) 
				{
					LoginManager.getInstance().getClass();
					LoginManager.openLoginActivity(this);
					return;
				}
				intent = new Intent(this, AERecordsRemoteActivity.class);
				startActivity(intent);
				return;
			case 100003:
				intent = new Intent(this, AETemplateActivity.class);
				startActivity(intent);
				return;
			case 100004:
				intent = new Intent(this, AEOtherSettingActivity.class);
				startActivity(intent);
				return;
			case 100006:
				String kitStorageDir = AudioKitStorage.getKitStorageDir(getApp());
				// Compared case-insensitively. A storage dir under external storage makes the file
				// library ask for the external storage permission.
				boolean isUseInternalDirForAndroid10 = kitStorageDir.toLowerCase().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase());
				intent = new Intent(this, AdFileLibraryActivity.class);
				intent.putExtra("ROOT_PATH", kitStorageDir);
				intent.putExtra("NEED_EXTERNAL_STORAGE_PERMISSION", isUseInternalDirForAndroid10);
				intent.putExtra("KEY_MODE", 2);
				startActivity(intent);
				// An interstitial is queued for when this screen resumes after the file library.
				showInterstitialNextResume();
				return;
			case 100008:
				intent = new Intent(this, AEAboutUsActivity.class);
				startActivity(intent);
				return;
			default:
				return;
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuItem findItem = menu.findItem(R.id.action_unregister);
		// The unregister action from the base menu is removed on this screen.
		if (findItem != null) menu.removeItem(R.id.action_unregister);
		return true;
	}
}
