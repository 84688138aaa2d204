/*
 * Lists voice-message files found under a storage document tree and plays them with an XgmPlayer.
 * After the user accepts the opening notice, refreshFileList builds the tree URI, optionally runs
 * a check on it, and submits a DocumentTreeScanTask with a VoiceScanCallback built on the
 * VoiceFileLoader. File lists arrive through onFilesLoaded, which inserts folder headers and ad
 * rows before handing them to the adapter. Pull-to-refresh rescans with the check on; when the
 * check fails, a DocumentPicker is started, and its result comes back through onActivityResult and
 * onPicked, which scan again. A single-thread executor orders player pause, resume and stop with
 * those refreshes.
 */
package com.garrolix.aextrator.activity;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import shared.kit.common.core.util.ScanExecutor;
import shared.kit.common.core.util.StringUtils;
import shared.kit.common.core.util.TaskExecutor;
import shared.kit.common.platform.app.BaseApp;
import shared.kit.common.platform.app.analytics.Analytics;
import shared.kit.common.platform.base.document.DocumentPicker;
import shared.kit.common.platform.base.util.DocumentTreeScanTask;
import shared.kit.common.platform.base.util.Logger;
import shared.kit.extractor.ScriptStore;
import shared.kit.extractor.activity.BaseActivity;
import shared.kit.extractor.adapter.VoiceMsgAdapter;
import shared.kit.extractor.model.VoiceFileItem;
import shared.kit.extractor.presenter.FileLoader;
import shared.kit.extractor.presenter.impl.LoaderReleaseTask;
import shared.kit.extractor.presenter.impl.VoiceFileLoader;
import shared.kit.extractor.presenter.impl.VoiceScanCallback;
import shared.kit.extractor.touch.VoiceItemTouchCallback;
import shared.kit.extractor.view.VoiceMsgView;
import shared.kit.media.MediaInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class VoiceMsgActivity extends BaseActivity implements VoiceMsgView, XgmPlayer.Listener, DocumentPicker.Callback {
    /**
     * Per-class logger, enabled only when the global debug flag is set.
     */
    public static final Logger log;

    static {
        Logger logger = new Logger(VoiceMsgActivity.class.getSimpleName());
        logger.enabled = Logger.debugEnabled;
        log = logger;
    }

    //广告栏容器
    public ViewGroup adContainer = null;
    public RecyclerView templateList = null;
    public View nextButton = null;
    public View startDateButton = null;
    public View endDateButton = null;
    public TextView startDateView = null;
    public TextView endDateView = null;
    public AppCompatCheckBox endToneCheckBox = null;
    public SwipeRefreshLayout refreshLayout = null;

    //适配器
    public VoiceMsgAdapter adapter = null;
    //列表所有数据
    public List<VoiceFileItem> items = new ArrayList<>();
    //文件加载任务
    public FileLoader fileLoader = null;
    /**
     * Set by the start-date picker as year followed by two-digit month and day; null until picked.
     */
    public String startDate = null;
    /**
     * Same form as startDate, set by the end-date picker.
     */
    public String endDate = null;
    public String sourceDir = null;
    public int selectedCount = 0;
    //播放器
    public XgmPlayer player = null;

    /**
     * Set true by showLoading on the UI thread and cleared when a file list arrives or loadData
     * finishes.
     */
    public boolean loading = false;
    /**
     * One worker thread, so player calls and refreshes submitted here run one at a time in
     * submission order.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * This activity is the picker's callback and forwards the matching activity result to it in
     * onActivityResult.
     */
    public DocumentPicker uriPicker = new DocumentPicker();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_msg);
        initToolbar();
        setTitle(R.string.yydc);

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        templateList = (RecyclerView) getView(R.id.lv_templates);
        nextButton = getView(R.id.btn_next);
        startDateButton = getView(R.id.btn_start_date);
        endDateButton = getView(R.id.btn_end_date);
        startDateView = (TextView) getView(R.id.tv_start_date);
        endDateView = (TextView) getView(R.id.tv_end_date);

        refreshLayout = (SwipeRefreshLayout) getView(R.id.srl_voice);
        endToneCheckBox = (AppCompatCheckBox) getView(R.id.accb_end_tone);

        toolbar.setElevation(0);

        player = new XgmPlayer(getApp());
        player.listener = this;
        fpl.lc(player.nativeHandle, 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.G1(LinearLayoutManager.VERTICAL);
        templateList.setLayoutManager(layoutManager);
        templateList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new VoiceMsgAdapter(this);
        // Row view types: 2 for a folder header, 3 for an ad row and 1 for a file, matching the
        // itemType values set in buildListWithHeaders.
        adapter.layoutIds.put(2, R.layout.activity_record_pin);
        adapter.layoutIds.put(3, R.layout.activity_list_ad_item);
        adapter.layoutIds.put(1, R.layout.activity_voice_msg_item);
        templateList.setAdapter(adapter);

        // Touch gestures on rows are delegated to a VoiceItemTouchCallback working on the same
        // adapter.
        ItemTouchHelper helper = new ItemTouchHelper(new VoiceItemTouchCallback(adapter));
        helper.attachToRecyclerView(templateList);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        startDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(VoiceMsgActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // DatePicker months start at 0, hence month + 1. The stored form has no
                        // separators, while the label uses dashes; month and day are zero-padded
                        // to two digits in both.
                        String dateStr = StringUtils.format("%d%02d%02d", year, month + 1, dayOfMonth);

                        startDateView.setText(StringUtils.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
                        startDate = dateStr;
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        endDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(VoiceMsgActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // Same conversion as for the start date.
                        String dateStr = StringUtils.format("%d%02d%02d", year, month + 1, dayOfMonth);

                        endDateView.setText(StringUtils.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
                        endDate = dateStr;
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        endToneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved in this activity's private preferences as 1 when checked and 2 when
                // unchecked.
                getPreferences(MODE_PRIVATE).edit().putInt("YYDC_E_TONE", isChecked ? 1 : 2).apply();
            }
        });

        fileLoader = new VoiceFileLoader(getApp(), this);
        // A pull refreshes through onReset, which rescans with the check turned on.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                VoiceMsgActivity.this.onReset();
            }
        });

        this.uriPicker.callback = this;

        // Nothing is scanned until the user accepts this notice. Accepting scans with terminal
        // false, which skips the check on the tree; declining closes the activity.
        alert(R.string.ts, R.string.yydcbqts,
                R.string.ty, new Runnable() {
                    @Override
                    public void run() {
                        refreshFileList(false);
                    }
                }, R.string.bty, new Runnable() {
                    @Override
                    public void run() {
                        VoiceMsgActivity.this.finishAfterTransition();
                    }
                });

        // 广告 ad
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            // Outside the Google channel, the banner loads 30 seconds after creation.
            adContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAD(adContainer, null, R.string.ad_banner_1);
                }
            }, 30000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DocumentPicker picker = this.uriPicker;
        // Results for other request codes are left to the superclass call above.
        if (requestCode != picker.requestCode) {
            return;
        }
        if (data != null && resultCode == RESULT_OK) {
            // A single pick comes back in getData and a multiple pick in the ClipData; both are
            // gathered into one list.
            List<Uri> uris = new ArrayList<>();
            if (data.getData() != null) {
                uris.add(data.getData());
            }
            ClipData clipData = data.getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
            if (uris.size() > 0) {
                DocumentFile[] files = new DocumentFile[uris.size()];
                for (int i = 0; i < uris.size(); i++) {
                    Uri uri = uris.get(i);
                    Context context = picker.context;
                    // Read and write access is taken as persistable for every returned URI, so it
                    // lasts beyond this result.
                    context.getContentResolver().takePersistableUriPermission(uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // a tree uri has the path "/tree/<documentId>"
                    List<String> pathSegments = uri.getPathSegments();
                    // For example, a path of "/tree/abc" is a tree, while "/document/abc" or a
                    // one-segment path is handled as a single document.
                    boolean isTree = pathSegments.size() >= 2 && "tree".equals(pathSegments.get(0));
                    if (isTree) {
                        files[i] = DocumentFile.fromTreeUri(context, uri);
                    } else {
                        files[i] = DocumentFile.fromSingleUri(context, uri);
                    }
                }
                DocumentPicker.Callback callback = picker.callback;
                if (callback != null) {
                    callback.onPicked(true, files);
                }
                // Returning skips the failure callback below; a cancelled result, missing data or
                // an empty URI list reaches it with success false and null files.
                return;
            }
        }
        DocumentPicker.Callback callback = picker.callback;
        if (callback != null) {
            callback.onPicked(false, null);
        }
    }

    @Override
    public void onDestroy() {
        // The stop is queued behind any pending player or refresh work; shutdown still lets it run
        // but refuses new tasks.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                player.stop();
            }
        });
        executor.shutdown();
        VoiceFileLoader loader = (VoiceFileLoader) fileLoader;
        // The loader is released on the shared pool rather than on the UI thread.
        TaskExecutor.POOL.submit(new LoaderReleaseTask(loader));

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The send action only stops the refresh indicator.
        if (item.getItemId() == R.id.action_send) {
            runOnSafeUiThread(new Runnable() {
                @Override
                public void run() {
                    {
                        VoiceMsgActivity.this.refreshLayout.setRefreshing(false);

                    }
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_voice, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            View view = mi.getActionView();
            if (view != null) {
                // An item with a custom action view does not pass its click to
                // onOptionsItemSelected by itself, so the view forwards it explicitly.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceMsgActivity.this.onOptionsItemSelected(mi);
                    }
                });
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        // Player calls go through the executor, so they stay off the UI thread and stay ordered
        // with stop and refresh.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                player.pause();
            }
        });
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                player.resume();
            }
        });

        // Each resume schedules another banner load two seconds later.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAD(adContainer, null, R.string.ad_banner_1);
            }
        }, 2000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onExtractResult(MediaInfo info) {
    }

    @Override
    public void onProgress(double playingMillSec, double cursorPosition) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onReset() {
        // The indicator is turned on first; the scan setup then runs on the executor with terminal
        // true.
        showLoading();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                refreshFileList(true);
            }
        });
    }

    public final void showLoading() {
        runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                loading = true;
                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Builds the storage tree URI from the "voice_doc_file_root" value and scans it. terminal
     * selects whether the d.i.b.b.f check on the tree's root document runs first. Called on the
     * executor from onReset and on the calling thread otherwise, so UI changes are posted with
     * runOnSafeUiThread.
     */
    public final void refreshFileList(boolean terminal) {
        // 所有录播数据文件
        String tree = ScriptStore.getValue("voice_doc_file_root");
        Uri treeUri = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", tree);
        BaseApp app = this.app;
        // docUri is the root document inside the tree and is used only for the check; df wraps the
        // tree itself and serves as both the scan root and the picker's start location.
        Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        DocumentFile df = DocumentFile.fromTreeUri(app, treeUri);

        // When the check fails, the refresh stops and the user either opens the picker on this
        // tree, whose success scans again through onPicked, or leaves the activity.
        if (terminal && !d.i.b.b.f(app, docUri)) {

            runOnSafeUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);

                    alert(R.string.ts, R.string.swhqdyymlqx,
                            R.string.qsqqx, new Runnable() {
                                @Override
                                public void run() {
                                    uriPicker.pick(df.getUri());
                                }
                            }, R.string.qx, new Runnable() {
                                @Override
                                public void run() {
                                    VoiceMsgActivity.this.finishAfterTransition();
                                }
                            });
                }
            });

            return;
        }

        runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                toastInfo(R.string.jzsjknjcqnxdd);
            }
        });

        VoiceFileLoader loader = (VoiceFileLoader) fileLoader;
        // Output directory "vmdc" under the app's files directory, created on first use and passed
        // to the scan callback.
        File dir = new File(loader.app.getFilesDir().getAbsolutePath() + "/vmdc");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputDir = dir.getAbsolutePath();
        ArrayList<VoiceFileItem> list = new ArrayList<>();
        // When df.b() returns false, the loader receives an empty list and no scan starts.
        if (!df.b()) {
            loader.deliverFiles(list);
        } else {
            DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents",
                    ScriptStore.getValue("voice_doc_file_wx"));
            DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents",
                    ScriptStore.getValue("voice_doc_file_qq"));
            BaseApp loaderApp = loader.app;
            Uri rootUri = df.getUri();
            String[] extensions = VoiceFileLoader.EXTENSIONS;
            VoiceScanCallback callback = new VoiceScanCallback(loader, outputDir, list);
            AtomicInteger pending = new AtomicInteger(0);
            // normalized file extensions to scan for
            HashSet<String> extensionSet = new HashSet<>();
            // Extensions are lower-cased and trimmed, so " Abc " and "abc" become one entry; a
            // null array leaves the set empty.
            if (extensions != null) {
                for (int i = 0; i < extensions.length; i++) {
                    extensionSet.add(extensions[i].toLowerCase().trim());
                }
            }
            // The counter starts at one for the root task and is passed to it together with the
            // callback and an empty list.
            pending.incrementAndGet();
            ScanExecutor.POOL.submit(new DocumentTreeScanTask(loaderApp, rootUri, DocumentsContract.getTreeDocumentId(rootUri),
                    extensionSet, new ArrayList<>(), pending, callback));
        }

        // Tracked on every path that reaches the loader, but not when the check fails.
        Analytics.getInstance().track(getApp(), "point_120");
    }

    public final void loadData() {
        // Shows the processing dialog; the pool task only posts its dismissal and clears loading.
        runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(R.string.clzqmjwqnxdddlsb);
            }
        });
        TaskExecutor.POOL.submit(new Runnable() {
            @Override
            public void run() {
                runOnSafeUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        loading = false;
                    }
                });
            }
        });
    }

    /**
     * Reached from onActivityResult through the picker callback; a successful pick rescans with
     * the check on, and a failed one does nothing.
     */
    public void onPicked(boolean success, DocumentFile[] documentFiles) {
        if (success) {
            refreshFileList(true);
        }
    }


    public void onFilesLoaded(List<VoiceFileItem> filelist) {

        // A null or empty list shows an error toast instead. In both cases the refresh indicator
        // stops and loading is cleared on the UI thread.
        if (filelist != null && filelist.size() > 0) {
            // Only the adapter update is posted to the UI thread; items is replaced on the calling
            // thread.
            items = filelist;
            List<VoiceFileItem> fis = buildListWithHeaders(filelist);
            runOnSafeUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.dataList.clear();
                    adapter.dataList.addAll(fis);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    loading = false;
                }
            });
        } else {
            toastError(R.string.mysj);
            runOnSafeUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                    loading = false;
                }
            });
        }
    }

    /**
     * Walks the adapter rows, which include header and ad rows, and returns only those marked
     * selected; any selected item not yet prepared is passed to the loader's prepare first.
     */
    public final List<VoiceFileItem> getSelectedItems() {
        List<VoiceFileItem> items = adapter.dataList;
        List<VoiceFileItem> selItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            VoiceFileItem item = items.get(i);
            if (item.selected) {
                if (!item.prepared) {
                    ((VoiceFileLoader) fileLoader).prepare(item);
                }
                selItems.add(item);
            }
        }
        return selItems;
    }

    public final List<VoiceFileItem> buildListWithHeaders(List<VoiceFileItem> items) {
        List<VoiceFileItem> newItems = new ArrayList<>();
        // Starting from an empty parent means a first item with an empty folder gets no header.
        String parent = "";
        for (int i = 0; i < items.size(); i++) {
            VoiceFileItem item = items.get(i);
            String p = item.folder;
            // Headers mark changes between neighbours, compared ignoring case, so a folder that
            // appears again later gets a second header.
            if (!parent.equalsIgnoreCase(p)) {
                parent = p;
                VoiceFileItem pi = new VoiceFileItem();
                pi.itemType = 2;
                pi.title = parent;
                newItems.add(pi);
            }

            // An ad row goes before every third file (indexes 2, 5, 8 and so on), counted over
            // files, not rows. Example: a1 and a2 in folder A plus b1 and b2 in folder B give
            // header A, a1, a2, header B, ad, b1, b2.
            if ((i + 1) % 3 == 0) {
                VoiceFileItem ii = new VoiceFileItem();
                ii.itemType = 3;
                newItems.add(ii);
            }

            item.itemType = 1;
            newItems.add(item);
        }
        return newItems;
    }
}
