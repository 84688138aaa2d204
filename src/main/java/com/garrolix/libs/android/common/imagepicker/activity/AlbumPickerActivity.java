/*
 * Runs a media picker screen: onCreate wires the views, reads file extensions and deep-search
 * options from the intent, restores the grid or list choice, and starts a background load through
 * PickPresenter once the storage or media permissions are already granted. gridAdapter and
 * listAdapter are always given the same item list, which setCurrentFolder and setItems fill from
 * an AlbumFolder. selectedAdapter's list holds the user's choices, and addSelected and
 * removeSelected keep all three adapters in step. Search filters from lastFolder, deep search can
 * scan a chosen storage volume, and leaving ends with either a background task over the selection
 * or a canceled result.
 */
package com.garrolix.libs.android.common.imagepicker.activity;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AUtils;
import unnamed.AlbumFolder;
import unnamed.AlbumPickerClickListener;
import unnamed.ActivityRunnable;
import unnamed.AlertClickListener;
import unnamed.AlertDialogBuilder;
import unnamed.AnimationEndListener;
import unnamed.BaseActivity2;
import unnamed.BaseActivity3;
import unnamed.BaseApplication;
import unnamed.BitmapUtils;
import unnamed.ClickDispatcher;
import unnamed.DialogCancelListener;
import unnamed.DismissClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FilePickCallback;
import unnamed.FilePickerHelper;
import unnamed.FolderItemClickListener;
import unnamed.HackSearchView;
import unnamed.BaseRecyclerAdapter;
import unnamed.FolderListAdapter;
import unnamed.ImageOptions;
import unnamed.ItemChangedRunnable;
import unnamed.MediaFileInfo;
import unnamed.MediaGridAdapter;
import unnamed.MultiTypeHolder;
import unnamed.PickPresenter;
import unnamed.PickResultListener;
import unnamed.SpaceItemDecoration;
import unnamed.StorageComparator;
import unnamed.StorageInfo;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TaskRunner;
import unnamed.UiTask;

public class AlbumPickerActivity extends BaseActivity2 implements View.OnClickListener,
		PickResultListener, FilePickCallback {
	/**
	 * Same value as Activity.RESULT_CANCELED; it is sent with KEY_IS_PICK_FILE_FLAG true and
	 * KEY_PICK_FOLDER false by both cancel paths, a failed pick and back.
	 */
	public static final int RESULT_CANCELED_CODE = 0;
	public PickPresenter pickPresenter;

	public RecyclerView itemsRecyclerView;
	public MediaGridAdapter gridAdapter;
	public MediaGridAdapter listAdapter;
	public RecyclerView selectedRecyclerView;
	public MediaGridAdapter selectedAdapter;
	public ListView folderListView;
	public FolderListAdapter folderAdapter;

	public TextView foldersButton;
	public TextView allButton;
	public TextView reverseButton;
	public TextView selectedInfoText; // 已选中图片信息
	public TextView viewTypeButton;
	public View foldersPanel;
	public SwipeRefreshLayout refreshLayout;

	public HackSearchView searchView;
	public View emptyView;
	public ViewGroup adContainer;

	/**
	 * currentFolder changes only when setCurrentFolder gets a non-null folder; lastFolder is the
	 * base that performSearch restores before each query, and when it is null the screen shows an
	 * empty list.
	 */
	public AlbumFolder currentFolder;
	public AlbumFolder lastFolder;
	/**
	 * extensions, deepSearchRootPath and deepSearchExcludePaths come from intent extras and are
	 * null when absent; extensions goes unchanged to the initial load and to every deepSearch
	 * call.
	 */
	public String[] extensions;
	public String deepSearchRootPath;
	public String[] deepSearchExcludePaths;
	/**
	 * Persisted under KEY_USE_LIST_VIEW; true shows listAdapter in a vertical LinearLayoutManager,
	 * false shows gridAdapter in a GridLayoutManager.
	 */
	public boolean useListView = false;
	public FilePickerHelper activityResultHandler;

	static {
		// ensures ExceptionHandlerHolder is initialized
		Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
	}

	public AlbumPickerActivity() {
		// Any value of 0 or less means no limit: addSelected enforces the count only when it is
		// positive, and onCreate hides the select-all and reverse buttons only in that case.
		maxSelectCount = -1;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initToolbar();
		setTitle(R.string.lib_common_tpxzt);

		itemsRecyclerView = getView(R.id.rv_items);
		foldersButton = getView(R.id.btn_folders);
		foldersPanel = getView(R.id.ll_folders);
		folderListView = getView(R.id.lv_folders);
		allButton = getView(R.id.btn_all);
		selectedInfoText = getView(R.id.tv_selected_info);
		reverseButton = getView(R.id.btn_reverse);
		refreshLayout = getView(R.id.srl);
		adContainer = getView(R.id.ll_ad);
		viewTypeButton = getView(R.id.itv_view_type);
		emptyView = getView(R.id.tv_empty_view);
		selectedRecyclerView = getView(R.id.rv_selected);
		// The selection strip scrolls sideways, so its spacing decoration is set to horizontal
		// with edges included.
		LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(this);
		selectedLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		selectedRecyclerView.setLayoutManager(selectedLayoutManager);
		int selectedSpxaceValue = getResources().getDimensionPixelSize(R.dimen.lib_common_pick_selected_item_space);
		SpaceItemDecoration itemDecoration = new SpaceItemDecoration(selectedSpxaceValue);
		itemDecoration.includeEdge = true;
		itemDecoration.vertical = false;
		selectedRecyclerView.addItemDecoration(itemDecoration);
		// The strip and both item adapters all take their image size from the folder item size
		// dimension.
		int selectedItemSize = getResources().getDimensionPixelOffset(R.dimen.lib_common_pick_folder_item_size);
		selectedAdapter = new MediaGridAdapter(this, new ImageOptions(selectedItemSize, selectedItemSize), 0);
		selectedAdapter.registerLayout(1, R.layout.lib_common_activity_pick_image_selected_item);
		selectedRecyclerView.setAdapter(selectedAdapter);

		foldersButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		reverseButton.setOnClickListener(this);
		viewTypeButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);

		folderListView.setOnItemClickListener(new FolderItemClickListener(7, this));

		Intent intent = getIntent();
		// The extra keys must match the caller's spelling exactly, including "KEY_EXTENTIONS".
		extensions = intent.getStringArrayExtra("KEY_EXTENTIONS");
		deepSearchRootPath = intent.getStringExtra("DEEP_SEARCH_ROOT_PATH");
		deepSearchExcludePaths = intent.getStringArrayExtra("DEEP_SEARCH_EXCLUDE_PATHS");
		useListView = AUtils.getPreferences((BaseApplication) getApplication()).getBoolean("KEY_USE_LIST_VIEW", false);

		gridAdapter = new MediaGridAdapter(this, new ImageOptions(selectedItemSize, selectedItemSize), 1);
		gridAdapter.registerLayout(1, R.layout.lib_common_activity_pick_image_grid_item);
		listAdapter = new MediaGridAdapter(this, new ImageOptions(selectedItemSize, selectedItemSize), 1);
		listAdapter.registerLayout(1, R.layout.lib_common_activity_pick_image_list_item);

		// With no item animator, the notifyItemChanged calls made on every select or deselect
		// redraw cells without a change animation.
		itemsRecyclerView.setItemAnimator(null);
		// toggled back by toggleViewType so the stored view type is applied
		useListView = !useListView;
		// Example: a stored true is flipped to false above, and toggleViewType flips it back to
		// true, attaches listAdapter with a vertical layout, and writes true back to preferences.
		toggleViewType();

		int folderItemSize = getResources().getDimensionPixelOffset(R.dimen.lib_common_pick_folder_item_size);
		folderAdapter = new FolderListAdapter(this, this,
				new ImageOptions(folderItemSize, folderItemSize));
		folderListView.setAdapter(folderAdapter);

		// With the default -1 both buttons stay visible.
		if (maxSelectCount > 0) {
			allButton.setVisibility(View.GONE);
			reverseButton.setVisibility(View.GONE);
		}

		// onActivityResult forwards every result to this helper; its callback is this activity,
		// which implements FilePickCallback.
		activityResultHandler = new FilePickerHelper();
		activityResultHandler.callback = this;

		// Reading the static field makes sure PickPresenter's class is initialized before the
		// presenter is built.
		Object lock = PickPresenter.LOCK;
		BaseApplication application = (BaseApplication) getApplication();
		pickPresenter = new PickPresenter();
		// The presenter gets the application as both its application and context, plus a back
		// reference to this activity; all three are set before any task uses it.
		pickPresenter.application = application;
		pickPresenter.context = application;
		pickPresenter.activity = this;

		// Android 13 and later check READ_MEDIA_IMAGES, VIDEO and AUDIO, and older versions check
		// WRITE_EXTERNAL_STORAGE; if any is missing, the request is made and onCreate returns, so
		// this call starts no load.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			String[] permissions = new String[]{
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.READ_MEDIA_VIDEO,
					Manifest.permission.READ_MEDIA_AUDIO
			};
			if (notPermission(Manifest.permission.READ_MEDIA_IMAGES) ||
					notPermission(Manifest.permission.READ_MEDIA_VIDEO) ||
					notPermission(Manifest.permission.READ_MEDIA_AUDIO)) {
				BaseActivity3.requestPermissions(this, permissions, getString(R.string.lib_common_wjcc), getString(R.string.lib_common_wjccqxmd));
				return;
			}
		} else {
			String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
			if (notPermission(permission)) {
				requestPermission(permission, getString(R.string.lib_common_wjcc), getString(R.string.lib_common_wjccqxmd));
				return;
			}
		}
		// The progress dialog goes up before the background TaskRunner starts, and the
		// ActivityRunnable is queued for the UI thread afterwards.
		pickPresenter.activity.showProgressDialog();
		TaskExecutor.execute(new TaskRunner(20, pickPresenter, extensions));
		runOnSafeUiThread(new ActivityRunnable(this, 3));
	}

	/**
	 * Adapter of picker cells; activity is the screen whose items it shows.
	 */
	public abstract static class PickItemAdapter extends BaseRecyclerAdapter {
		public AlbumPickerActivity activity;
	}

	/**
	 * Redraws the selection strip and shows it only while something is selected.
	 */
	public final void refreshSelectedView() {
		// Both updates go through runOnSafeUiThread, so this method may be called from a
		// background task; the strip is shown only while the selection count is above zero.
		runOnSafeUiThread(() -> {
			selectedAdapter.notifyDataSetChanged();
			selectedRecyclerView.setVisibility(selectedAdapter.items.size() > 0 ? View.VISIBLE : View.GONE);
		});
		runOnSafeUiThread(new ActivityRunnable(this, 3));
	}

	/**
	 * Both adapters hold the same list reference, so either view shows the same items; both are
	 * notified because only one is attached at a time. An empty list shows emptyView.
	 */
	public final void setItems(ArrayList<MediaFileInfo> items) {
		gridAdapter.items = items;
		listAdapter.items = items;
		gridAdapter.notifyDataSetChanged();
		listAdapter.notifyDataSetChanged();
		emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
	}

	public final void setCurrentFolder(AlbumFolder folder) {
		// A null folder only clears the items; currentFolder, the folders button text and the
		// title keep their old values.
		if (folder == null) {
			setItems(new ArrayList<>());
			return;
		}
		currentFolder = folder;
		setItems(folder.items);
		folderAdapter.notifyDataSetChanged();
		foldersButton.setText(folder.name);
		setTitle(folder.name);
	}

	/**
	 * Each query first resets the screen to lastFolder, so filters never stack. An empty query or
	 * a missing lastFolder stops there; otherwise a new empty list is shown and a background
	 * UiTask receives the query.
	 */
	public static void performSearch(AlbumPickerActivity activity, String query) {
		activity.setCurrentFolder(activity.lastFolder);

		if (StringUtils.isEmpty(query) || activity.lastFolder == null) {
			return;
		}

		ArrayList<MediaFileInfo> filtedList = new ArrayList<>();
		activity.setItems(filtedList);

		TaskExecutor.execute(new UiTask(20, activity, query));
	}

	/**
	 * The panel is set VISIBLE while the slide-out plays; this method does not hide it, and the
	 * end of the animation is reported to AnimationEndListener.
	 */
	public final void hideFolderPanel() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.lib_common_slide_out_to_bottom);
		foldersPanel.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new AnimationEndListener(this, 0));
		foldersPanel.startAnimation(anim);
	}

	/**
	 * Flips the flag, then updates the button label, the attached adapter, the stored preference
	 * and the layout manager; the grid column count comes from an integer resource.
	 */
	public final void toggleViewType() {
		useListView = !useListView;
		viewTypeButton.setText(useListView ? R.string.ion_ios_keypad : R.string.ion_ios_menu);
		itemsRecyclerView.setAdapter(useListView ? listAdapter : gridAdapter);
		gridAdapter.notifyDataSetChanged();
		listAdapter.notifyDataSetChanged();

		// apply() writes the preference asynchronously, so the toggle does not block the UI
		// thread.
		AUtils.getPreferences((BaseApplication) getApplication()).edit().putBoolean("KEY_USE_LIST_VIEW", useListView).apply();
		if (useListView) {
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
			itemsRecyclerView.setLayoutManager(linearLayoutManager);
		} else {
			GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
					getResources().getInteger(R.integer.lib_common_file_library_col_count));
			itemsRecyclerView.setLayoutManager(gridLayoutManager);
		}
	}

	/**
	 * Runs only after the KEY_AUTH_DEEP_SEARCHING preference is true; otherwise a consent dialog
	 * is shown. On Android 11 and later, with a target SDK of 30 or more, it also needs all-files
	 * access and shows an alert instead when that is missing.
	 */
	public final void startDeepSearch() {
		if (AUtils.getPreferences((BaseApplication) getApplication()).getBoolean("KEY_AUTH_DEEP_SEARCHING", false)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
					if (!Environment.isExternalStorageManager()) {
						alert(R.string.lib_common_ts, R.string.lib_common_cczxyswjqfwqx,
								R.string.lib_common_qd, new AlertClickListener(this, 0),
								R.string.lib_common_qx, new AlertClickListener(this, 1));
						return;
					}
				}
			}
			toast(R.string.lib_common_zzsdsstp);
			if (searchView != null) {
				searchView.onActionViewCollapsed();
			}
			// A non-empty deepSearchRootPath skips all volume discovery and searches that path
			// directly.
			if (StringUtils.isNotEmpty(deepSearchRootPath)) {
				pickPresenter.deepSearch(deepSearchRootPath, extensions, deepSearchExcludePaths);
			} else {
				Context context = getApplicationContext();
				StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
				List<StorageVolume> svs = null;
				if (storageManager != null) {
					svs = storageManager.getStorageVolumes();
				}

				ArrayList<StorageInfo> storages = new ArrayList<>();
				if (svs != null && svs.size() > 0) {
					for (Object sv : svs) {
						String desc = null;
						// getDescription(Context) is called through reflection; any failure falls
						// back to a fixed resource string, so desc is never left null.
						try {
							Method getDescription = sv.getClass().getMethod("getDescription",
									Context.class);
							desc = (String) getDescription.invoke(sv, context);
						} catch (Exception e) {
							e.printStackTrace();
							desc = context.getString(R.string.lib_common_wz);
						}

						// Comparing with Boolean.TRUE turns a null or non-Boolean reflective
						// result into false.
						boolean isPrimary = Boolean.TRUE.equals(BitmapUtils.invoke(sv, "isPrimary"));
						boolean isEmulated = Boolean.TRUE.equals(BitmapUtils.invoke(sv, "isEmulated"));
						boolean isRemovable = Boolean.TRUE.equals(BitmapUtils.invoke(sv, "isRemovable"));

						String path = null;
						// Before Android 11 the path comes from the reflected getPath. From
						// Android 11, a real StorageVolume uses getDirectory, which is null for an
						// unmounted volume, so path stays null there. Other classes still use
						// getPath.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
							path = (String) BitmapUtils.invoke(sv, "getPath");
						} else {
							if (sv.getClass().getSimpleName().equalsIgnoreCase("StorageVolume")) {
								StorageVolume mStorageVolume = (StorageVolume) sv;
								File f1 = mStorageVolume.getDirectory();
								if (f1 != null && f1.exists()) {
									path = f1.getAbsolutePath();
								}
							} else {
								path = (String) BitmapUtils.invoke(sv, "getPath");
							}
						}

						String stateStr = (String) BitmapUtils.invoke(sv, "getState");

						StorageInfo storageInfo = new StorageInfo();
						storageInfo.description = desc;
						storageInfo.path = path;
						storageInfo.primary = isPrimary;
						storageInfo.state = stateStr;

						storages.add(storageInfo);
					}
				}

				// When no volume was found, primary external storage is added as a mounted,
				// primary fallback.
				if (storages.size() <= 0) {
					StorageInfo storageInfo = new StorageInfo();
					storageInfo.description = context.getString(R.string.lib_common_nbcc);
					File defaultRootDir = Environment.getExternalStorageDirectory();
					storageInfo.path = defaultRootDir.getAbsolutePath();
					storageInfo.state = Environment.MEDIA_MOUNTED;
					storageInfo.primary = true;
					storages.add(storageInfo);
				}

				// Sorting happens before the mounted filter, so the chooser lists volumes in
				// comparator order.
				Collections.sort(storages, new StorageComparator(22));

				ArrayList<StorageInfo> storages2 = new ArrayList<>();
				// Only mounted or read-only volumes are kept, matched without regard to case.
				for (StorageInfo storageInfo : storages) {
					if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(storageInfo.state) ||
							Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(storageInfo.state)) {
						storages2.add(storageInfo);
					}
				}

				// Dialog positions line up with storages2 because itemArrays is built from it in
				// order. Example: internal storage mounted and an SD card removed leaves one
				// entry, so the search starts on internal storage with no dialog; zero entries
				// falls back to external storage.
				if (storages2.size() > 1) {
					String[] itemArrays = new String[storages2.size()];
					for (int i = 0; i < itemArrays.length; i++) {
						itemArrays[i] = storages2.get(i).description;
					}

					AlertDialogBuilder builder = new AlertDialogBuilder(this);
					builder.setTitle(R.string.lib_common_ccwz);
					builder.setItems(itemArrays, new AlbumPickerClickListener(this, storages2, 0));
					builder.setOnCancelListener(new DialogCancelListener(0, this));
					builder.create().show();
				} else {
					int size = storages2.size();
					if (size == 1) {
						pickPresenter.deepSearch(storages2.get(0).path,
								extensions, deepSearchExcludePaths);
					} else {
						pickPresenter.deepSearch(Environment.getExternalStorageDirectory().getAbsolutePath(),
								extensions, deepSearchExcludePaths);
					}
				}
			}
		} else {
			alert(R.string.lib_common_ts, R.string.lib_common_ssts, R.string.lib_common_ty,
					new AlertClickListener(this, 2), R.string.lib_common_bty,
					new AlertClickListener(this, 3));
		}
	}

	public final void addSelected(MediaFileInfo mediaFileInfo) {
		List<MediaFileInfo> selectedItems = selectedAdapter.items;

				// A duplicate is ignored, but the strip, the ActivityRunnable and the cell
				// refreshes below still run.
				if (!selectedItems.contains(mediaFileInfo)) {
			// 当前已选中图片的数量，如果超过最大数返回错误
			if (maxSelectCount > 0) {
				// Example: with maxSelectCount 3 and three items selected, a fourth add only shows
				// the error toast.
				if (selectedItems.size() >= maxSelectCount) {
					toastError(getString(R.string.lib_common_nzdxzjztp, maxSelectCount));
				} else {
					selectedItems.add(mediaFileInfo);
					selectedAdapter.notifyItemInserted(selectedItems.size() - 1);
				}
			} else {
				selectedItems.add(mediaFileInfo);
				selectedAdapter.notifyItemInserted(selectedItems.size() - 1);
			}
		}

		if (selectedItems.size() > 0) {
			selectedRecyclerView.setVisibility(View.VISIBLE);
		}
		runOnSafeUiThread(new ActivityRunnable(this, 3));

		// while RecyclerView is computing a layout the change is posted instead of notified directly
		int index = gridAdapter.items.indexOf(mediaFileInfo);
		if (index >= 0) {
			// RecyclerView throws IllegalStateException if an adapter is notified while it
			// computes a layout, so the refresh is posted to run after that pass.
			if (itemsRecyclerView.isComputingLayout()) {
				itemsRecyclerView.post(new ItemChangedRunnable(this, index, 2));
			} else {
				gridAdapter.notifyItemChanged(index);
			}
		}
		int index2 = listAdapter.items.indexOf(mediaFileInfo);
		if (index2 >= 0) {
			if (itemsRecyclerView.isComputingLayout()) {
				itemsRecyclerView.post(new ItemChangedRunnable(this, index2, 3));
			} else {
				listAdapter.notifyItemChanged(index2);
			}
		}
	}

	public final void removeSelected(MediaFileInfo mediaFileInfo) {
			List<MediaFileInfo> selectedItems = selectedAdapter.items;
			// The index is taken before removal so notifyItemRemoved gets the right position;
			// remove(Object) drops the first equal element.
			int index = selectedItems.indexOf(mediaFileInfo);
			if (index >= 0) {
				selectedItems.remove(mediaFileInfo);
				selectedAdapter.notifyItemRemoved(index);
			}
    	
		runOnSafeUiThread(new ActivityRunnable(this, 3));
		if (selectedItems.size() <= 0) {
			selectedRecyclerView.setVisibility(View.GONE);
		}
    	
    	// Both adapters are checked because they share one list, and only the attached one shows
    	// the change; different ItemChangedRunnable codes are used here than in addSelected.
    	int index2 = gridAdapter.items.indexOf(mediaFileInfo);
        if(index2>=0) {
        	if (itemsRecyclerView.isComputingLayout()) {
        		itemsRecyclerView.post(new ItemChangedRunnable(this, index2, 0));
        	} else {
        		gridAdapter.notifyItemChanged(index2);
        	}
        }
        int index3 = listAdapter.items.indexOf(mediaFileInfo);
        if(index3>=0) {
			if (itemsRecyclerView.isComputingLayout()) {
				itemsRecyclerView.post(new ItemChangedRunnable(this, index3, 1));
			} else {
				listAdapter.notifyItemChanged(index3);
			}
        }
	}

	@Override
	public final void onFilesPicked(boolean success, List mediaFileInfoList, boolean fromCache) {
		if (success && mediaFileInfoList != null && mediaFileInfoList.size() > 0) { // 选择成功
			returnPickResult(mediaFileInfoList);
		} else { // 选择失败
			Intent intent = new Intent();
			intent.putExtra("KEY_IS_PICK_FILE_FLAG", true);
			intent.putExtra("KEY_PICK_FOLDER", false);
			setResult(RESULT_CANCELED_CODE, intent);
			finish();
		}
	}

	@Override
    public void onClick(View view) {
        if (view == foldersButton) {
			if (foldersPanel.getVisibility() == View.VISIBLE) {
				hideFolderPanel();
			} else {
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.lib_common_slide_in_from_bottom);
				foldersPanel.setVisibility(View.VISIBLE);
				foldersPanel.startAnimation(anim);
			}
        } else if (view == allButton) {
			showProgressDialog();
			TaskExecutor.execute(new ActivityRunnable(this, 0));
        } else if (view == reverseButton) {
			showProgressDialog();
			TaskExecutor.execute(new ActivityRunnable(this, 2));
        } else if (view == viewTypeButton) {
            toggleViewType();
        }
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		activityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public final void showPickSourceDialog()  {
		boolean showDeepSearch = false;
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
			showDeepSearch = true;
		} else {
			showDeepSearch = BitmapUtils.hasStorageAccess(pickPresenter.application);
		}

		ArrayList<String> options = new ArrayList<>();
		if (showDeepSearch) {
			options.add(getString(R.string.lib_common_sdsswj));
		}
		options.add(getString(R.string.lib_common_syxtwjxzq));
		options.add(getString(R.string.lib_common_qx));

		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle(R.string.lib_common_zbdwj);
		builder.setItems(options.toArray(new String[0]), new AlbumPickerClickListener(this, options, 1));
		builder.show();
	}

	@Override
    public final void onBackPressedCompaitble() {
			if (foldersPanel.getVisibility() == View.VISIBLE) {
				hideFolderPanel();
			} else {
			Intent intent = new Intent();
			intent.putExtra("KEY_IS_PICK_FILE_FLAG", true);
			intent.putExtra("KEY_PICK_FOLDER", false);
			setResult(RESULT_CANCELED_CODE, intent);
			finish();
		}
    }
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated before super runs; a menu item with a custom action view needs its
		// own click listener, so each action view gets one bound to its item.
		getMenuInflater().inflate(R.menu.lib_common_menu_pick_image, menu);

        boolean result = super.onCreateOptionsMenu(menu);
        for (int i=0;i<menu.size();i++) {
        	MenuItem menuItem = menu.getItem(i);
        	View actionView = menuItem.getActionView();
        	if(actionView!=null) {
        		actionView.setOnClickListener(new DismissClickListener(26, this, menuItem));
        	}
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (HackSearchView) searchItem.getActionView();
		// If the search item has no action view, the menu is returned without search handling and
		// searchView stays null, which startDeepSearch checks.
		if (searchView == null) {
			return result;
		}
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnClearTextButtonListener(new ClickDispatcher(6, this));
		searchView.setOnQueryTextListener(new MultiTypeHolder(6, this));

        return result;
    }

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
    	int id = item.getItemId();
        // With nothing selected only a toast appears; otherwise the selected list goes to a
        // background UiTask behind a progress dialog. super still runs for every item.
        if (id == R.id.menu_finish) {
			List<MediaFileInfo> selectedItems = selectedAdapter.items;
			if (selectedItems.size() <= 0) {
				toast(R.string.lib_common_nmyxzrhtp);
			} else {
				showProgressDialog();
				TaskExecutor.execute(new UiTask(19, this, selectedItems));
			}
        }
        return super.onOptionsItemSelected(item);
    }

}
