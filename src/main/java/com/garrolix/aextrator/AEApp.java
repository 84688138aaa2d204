package com.garrolix.aextrator;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.AppConfig;
import unnamed.FormatDao;
import unnamed.LanguageOption;
import unnamed.MultiDexInstaller;
import unnamed.RankedItem;
import unnamed.UploadManager;

/**
 * Application subclass holding shared state (database, presets, task list) that other code reaches
 * through sInstance.
 */
public class AEApp extends AppConfig
{
	public static final ReentrantLock sLock = new ReentrantLock();
	public static AEApp sInstance = null;
    
    /** Encrypted database (db_enc_v2) holding t_format, t_format_item and t_record. */
    public SQLiteDatabase database = null;
    public JSONObject presets = new JSONObject();
	public final ArrayList tasks = new ArrayList<>();
	public int pendingCount = 0;
	public UploadManager uploadManager = null;
	public Integer lastErrorCode = null;
	/** The folder picked for exports; null until the user picks one. */
	public androidx.documentfile.provider.DocumentFile exportFolder = null;

	@Override
	public final void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		Log.i("MultiDex", "Installing application");
		// When the VM already loads multiple dex files itself, the library install is skipped
		// entirely.
		if (MultiDexInstaller.vmMultidexCapable)
		{
			Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
			return;
		}
		try
		{
			ApplicationInfo applicationInfo;
			try
			{
				applicationInfo = getApplicationInfo();
			}
			catch (RuntimeException e)
			{
				Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
				applicationInfo = null;
			}
			// A null ApplicationInfo is treated as a test context: the method returns without
			// installing or logging "install done".
			if (applicationInfo == null)
			{
				Log.i("MultiDex", "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
				return;
			}
			MultiDexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
		}
		catch (Exception e)
		{
			Log.e("MultiDex", "MultiDex installation failure", e);
			// Any install failure is rethrown unchecked, so app startup stops here rather than
			// continuing with classes missing.
			throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
		}
		Log.i("MultiDex", "install done");
	}

    /**
     * sInstance is set before super.onCreate() so code run from the base class can already reach
     * it.
     */
    @Override
    public final void onCreate(){sInstance = this; super.onCreate();}

	/**
	 * Runs once the plugin database and message store exist: creates the upload manager and counts
	 * the unread messages.
	 */
	public final void initComponents()
	{
		uploadManager = new UploadManager(this);
		notifyMessagesChanged();
	}

	/**
	 * True while a processing job is pending or running, so the main screen opens the task list.
	 */
	public final boolean shouldOpenTasks()
	{
		return pendingCount > 0 || hasRunningTask();
	}

	/**
	 * The languages offered in the settings, those whose texts ship; the empty tag follows the system.
	 */
	public final ArrayList<LanguageOption> getLanguageOptions()
	{
		ArrayList<LanguageOption> options = new ArrayList<>();
		options.add(new LanguageOption("", getString(R.string.lib_plugins_gsxt)));
		options.add(new LanguageOption("en", "English"));
		return options;
	}

	public final ArrayList parseIntList(String key)
	{
		List parseArray = JSON.parseArray(presets.getString(key), Integer.class);
		ArrayList result = new ArrayList();
		for (Number num : (List<Number>) parseArray) 
		{
			// A zero entry gets a label from R.string.ysdx appended; other values are kept as
			// plain numbers.
			if (num.intValue() == 0) result.add(num.toString() + "  (" + getString(R.string.ysdx) + ")");
			else result.add(num.toString());
		}
		return result;
	}

	public final ArrayList getTasks()
	{
		// The copy is taken under sLock, so callers can iterate it without holding the lock.
		ReentrantLock lock = sLock;
		lock.lock();
		ArrayList<RankedItem> list = new ArrayList<RankedItem>(tasks);
		lock.unlock();
		return list;
	}

	public final boolean hasRunningTask()
	{
		ReentrantLock lock = sLock;
		lock.lock();
		boolean result = false;
		ArrayList list = tasks;
		ArrayList<RankedItem> list2 = list;
		for (RankedItem next : list2) 
		{
			// Status 2 (processing) is the value counted as running; any other status is ignored.
			if (next.status == 2) 
			{
				result = true;
				break;
			}
		}
		lock.unlock();
		return result;
	}

	public final void importPresetFormats(JSONObject presets)
	{
		this.presets = presets;
		SQLiteDatabase sqLiteDatabase = this.database;
		FormatDao formatDao = new FormatDao(sqLiteDatabase);
		List parseArray = JSON.parseArray(presets.getString("formats"), Format.class);
		sqLiteDatabase.beginTransaction();
		try 
		{
			// All preset rows are deleted first, so a re-import replaces the old presets while
			// non-preset formats stay.
			sqLiteDatabase.execSQL("delete from " + "t_format" + " where " + "is_preset" + "=?", new Object[]{true});
			for (Format format : (List<Format>) parseArray) 
			{
				format.setPreset(true);
				formatDao.save(format);
			}
			sqLiteDatabase.setTransactionSuccessful();
		} 
		catch (Exception e) 
		{
			// The error is only logged; without setTransactionSuccessful, endTransaction rolls
			// back, yet this.presets already holds the new object.
			e.printStackTrace();
		}
		sqLiteDatabase.endTransaction();
	}

	public final boolean isFeatureEnabled(String featureCode)
	{
		boolean useOldVersion = false;
		JSONObject config = this.onlineConfig;
		if ((config != null) && config.containsKey("use_old_features")) 
		{
			JSONArray oldFeatures = this.onlineConfig.getJSONArray("use_old_features");
			if ((oldFeatures != null) && oldFeatures.contains(featureCode)) useOldVersion = true;
		}
		// Returns true unless the online config lists this code under "use_old_features"; a
		// missing config or key counts as new.
		return useOldVersion == false;
	}
}
