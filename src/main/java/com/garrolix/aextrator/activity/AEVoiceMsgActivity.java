/*
 * Lists voice messages found under a storage document tree, grouped by date with ad rows among
 * them, and lets the user play, select and export them. loadDocumentFiles checks read access on
 * the configured root, falls back to a configured subdocument, and starts a FileScanner scan whose
 * callbacks hold the loader and a record list. onFilesLoaded turns loaded records into list rows
 * with groupByDate. Some lifecycle and playback tasks go to a single-thread executor, other
 * background work goes to TaskExecutor, and view changes go through runOnSafeUiThread.
 * getSelectedItems converts checked records to PCM on demand, and startExport gates export on
 * login, VIP access and score.
 */
package com.garrolix.aextrator.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.media.XgmPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.VoiceMsgAction;
import unnamed.AlertCallback;
import unnamed.CheckedChangeDispatcher;
import unnamed.DocumentRef;
import unnamed.TimedFileCallback;
import unnamed.AudioEditorListener;
import unnamed.CancelAction;
import unnamed.VoiceMsgItemBinder;
import unnamed.FilePickCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.RankedItem;
import unnamed.IoUtils;
import unnamed.AudioRecord2;
import unnamed.FilePickerHelper;
import unnamed.MediaProbeResult;
import unnamed.ItemTouchCallback;
import unnamed.VoiceRecordLoader;
import unnamed.MultiCallback;
import unnamed.DismissClickListener;
import unnamed.TaskExecutor;
import unnamed.ExitAction;
import unnamed.FileActivityBase;
import unnamed.ItemSpacingDecoration;
import unnamed.DialogClickHandler;
import unnamed.ItemTouchHelperAttacher;
import unnamed.FileScanner;
import unnamed.RunnableAction;
import unnamed.TreeDocuments;
import unnamed.LoginManager;
import unnamed.PermissionAction;
import unnamed.AudioKitStorage;
import unnamed.VoiceMsgProgressListener;
import unnamed.AppContext;
import unnamed.FilesUpdateAction;

public class AEVoiceMsgActivity extends FileActivityBase implements AudioEditorListener, FilePickCallback, AlertCallback
{
    public ViewGroup adContainer = null;
    public RecyclerView listView = null;
    public View nextButton = null;
    public View startDateButton = null;
    public View endDateButton = null;
    public TextView startDateView = null;
    public TextView endDateView = null;
    public AppCompatCheckBox endToneCheckBox =null;
    public SwipeRefreshLayout refreshLayout = null;
    public VoiceMsgItemBinder adapter = null;
    /**
     * Holds the last non-empty list passed to onFilesLoaded; the adapter holds the grouped rows
     * built from it.
     */
    public ArrayList<AudioRecord2> items = new ArrayList<>();
    public VoiceRecordLoader voiceLoader = null;

    public String startDate = null;
    public String endDate = null;
    public String voiceDir = null;
    public int selectedCount = 0;

    public XgmPlayer player = null;
    public boolean playing = false;

    public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();
    /**
     * Runs submitted tasks one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    public final FilePickerHelper activityResultHelper = new FilePickerHelper();

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_voice_msg);
        initToolbar();
        setTitle(R.string.yydc);

        adContainer = getView(R.id.ll_ad);
        listView = getView(R.id.lv_templates);
        nextButton = getView(R.id.btn_next);
        startDateButton = getView(R.id.btn_start_date);
        endDateButton = getView(R.id.btn_end_date);
        startDateView = getView(R.id.tv_start_date);
        endDateView = getView(R.id.tv_end_date);
        refreshLayout = getView(R.id.srl_voice);
        endToneCheckBox = getView(R.id.accb_end_tone);
        toolbar.setElevation(0);

        getApp();

        player = new XgmPlayer();
        player.listener = this;
        player.setLoopCount(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(new ItemSpacingDecoration(this));

        adapter = new VoiceMsgItemBinder();
        adapter.activity = this;
        // item types: 2 = date pin, 3 = ad, 1 = voice message
        adapter.registerType(2, R.layout.ae_activity_record_pin);
        adapter.registerType(3, R.layout.ae_activity_list_ad_item);
        adapter.registerType(1, R.layout.ae_activity_voice_msg_item);
        listView.setAdapter(adapter);

        Object callbackInit = ItemTouchCallback.shared;
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(adapter);
        new ItemTouchHelperAttacher(itemTouchCallback).attachTo(listView);

        nextButton.setOnClickListener(new VoiceMsgAction(this, 1));
        startDateButton.setOnClickListener(new VoiceMsgAction(this, 2));
        endDateButton.setOnClickListener(new VoiceMsgAction(this, 3));

        endToneCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 3));

        Object loaderInit = VoiceRecordLoader.EXCEPTION_HANDLER;
        AEApp aeApp = getApp();
        VoiceRecordLoader voiceLoader = new VoiceRecordLoader(aeApp, this);
        voiceLoader.cacheDir = null;
        voiceLoader.activity = this;
        // The loader's cache directory is a "pcm" folder under the app cache, created here if
        // missing so later writes have a target.
        String pcmPath = aeApp.getCacheDir().getAbsolutePath() + "/pcm";
        File pcmDir = new File(pcmPath);
        voiceLoader.cacheDir = pcmDir;
        if (!pcmDir.exists())
        {
            pcmDir.mkdirs();
        }
        this.voiceLoader = voiceLoader;

        refreshLayout.setOnRefreshListener(new VoiceMsgProgressListener(this));

        activityResultHelper.callback = this;

        // Android 10 and later get one message with PermissionAction modes 0 and 1; older releases
        // get another with modes 2 and 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            alert(R.string.ts, R.string.yydcxtxzts, R.string.lib_plugins_hd, new PermissionAction(this, 0), R.string.lib_common_qx, new PermissionAction(this, 1));
        }
        else
        {
            alert(R.string.ts, R.string.yydcbqts, R.string.ty, new PermissionAction(this, 2), R.string.bty, new PermissionAction(this, 3));
        }
    }

    @Override
    public final void onDestroy()
    {
        // Mode 2 goes on the single-thread executor, so it runs after any tasks queued earlier.
        // The loader is passed separately to ExitAction mode 27 on TaskExecutor.
        executor.submit(new RunnableAction(this, 2));
        VoiceRecordLoader voiceLoader = this.voiceLoader;
        TaskExecutor.execute(new ExitAction(27, voiceLoader));
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        // Queued rather than run inline, so it keeps its place among the other executor tasks.
        executor.submit(new RunnableAction(this, 4));
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        executor.submit(new RunnableAction(this, 13));
        // Mode 14 runs on the UI thread two seconds after each resume, posted through the ad
        // container.
        adContainer.postDelayed(new RunnableAction(this, 14), 2000);
    }

    public final void loadDocumentFiles()
    {
        // The root comes from the "voice_doc_file_root" config and is turned into a tree URI under
        // the external storage documents provider.
        String rootPath = AudioKitStorage.getConfigValue("voice_doc_file_root");

        Uri rootUri = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", rootPath);
        DocumentRef recorderDoc = TreeDocuments.resolve(app, rootUri);

        Context context = recorderDoc.context;
        Uri uri = recorderDoc.uri;

        // a document is readable when read permission is granted and it has a MIME type
        if ((context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) || TextUtils.isEmpty(IoUtils.queryColumn("mime_type", uri, context)))
        {
            // Without access, the refresh spinner is stopped and the user is asked to grant it.
            // DialogClickHandler mode 10 receives the resolved document.
            refreshLayout.setRefreshing(false);

            alert(R.string.ts,
                    R.string.swhqdyymlqx,
                    R.string.qsqqx,
                    new DialogClickHandler(10, this, recorderDoc),
                    R.string.qx,
                    new CancelAction(11));
            return;
        }
        refreshLayout.setRefreshing(true);
        toastInfo(R.string.jzsjknjcqnxdd);

        VoiceRecordLoader loader = this.voiceLoader;
        AEVoiceMsgActivity owner = loader.activity;
        ArrayList<AudioRecord2> records = new ArrayList<>();
        // The same access test is repeated from the loader's side. If it fails, onFilesLoaded gets
        // the empty list, which shows the no-data error.
        if ((context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) || TextUtils.isEmpty(IoUtils.queryColumn("mime_type", uri, context)))
        {
            owner.onFilesLoaded(records);
        }
        else
        {
            String[] projection = VoiceRecordLoader.projection;
            AppContext loaderContext = loader.host;
            DocumentRef rootDoc = TreeDocuments.resolve(loaderContext, uri);
            Context rootContext = rootDoc.context;
            Uri rootDocUri = rootDoc.uri;
            // If the root, resolved through the loader's host, is not readable, the
            // "voice_doc_file_qq" document inside the same tree is tried. If that is unreadable
            // too, an empty list is reported.
            if ((rootContext.checkCallingOrSelfUriPermission(rootDocUri, Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) || TextUtils.isEmpty(IoUtils.queryColumn("mime_type", rootDocUri, rootContext)))
            {
                Uri qqUri = DocumentsContract.buildDocumentUriUsingTree(uri, AudioKitStorage.getConfigValue("voice_doc_file_qq"));
                DocumentRef qqDoc = TreeDocuments.resolve(loaderContext, qqUri);
                Context qqContext = qqDoc.context;
                Uri qqDocUri = qqDoc.uri;
                if ((qqContext.checkCallingOrSelfUriPermission(qqDocUri, Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) || TextUtils.isEmpty(IoUtils.queryColumn("mime_type", qqDocUri, qqContext)))
                {
                    owner.onFilesLoaded(records);
                }
                else
                {
                    // The subdocument scan uses MultiCallback mode 24, which gets the loader and
                    // the shared records list.
                    FileScanner.scan(loaderContext, qqUri, projection, new MultiCallback(24, loader, records));
                }
            }
            else
            {
                // For the root scan, the start time is passed to TimedFileCallback together with
                // the records list.
                long startTime = System.currentTimeMillis();
                FileScanner.scan(loaderContext, uri, projection, new TimedFileCallback(loader, startTime, records));
            }
        }

        // Reached on every path except the missing-permission alert, so the checkpoint is recorded
        // even when no records are found.
        checkPoint(getApp(),"point_120");
    }

    @Override
    public final void onPlayClock(double currentPosition, double cursor)
    {
    }

    @Override
    public final void onItemsReceived(ArrayList chapters)
    {
    }

    public final ArrayList<AudioRecord2> getSelectedItems()
    {
        // Every adapter row is cast to AudioRecord2. This holds for rows built by groupByDate,
        // because its pin and ad rows are AudioRecord2 instances too.
        List list = adapter.items;
        ArrayList<AudioRecord2> tempList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
        {
            AudioRecord2 record = (AudioRecord2) list.get(i);
            if (record.checked)
            {
                // Unconverted records are converted inline, one at a time, before they are added.
                // The result keeps list order.
                if (!record.converted)
                {
                    voiceLoader.convertToPcm(record);
                }
                tempList.add(record);
            }
        }
        return tempList;
    }

    public static ArrayList<RankedItem> groupByDate(ArrayList<AudioRecord2> audiosTemp)
    {
        // A date pin (rank 2) is added whenever a record's date differs from the previous one,
        // ignoring case. An ad row (rank 3) goes before every third record, and each record itself
        // is rank 1. Dates A, A, A, B, B give pin A, r0, r1, ad, r2, pin B, r3, r4. Input should
        // be ordered by date, since a date that comes back later gets a second pin.
        ArrayList<RankedItem> tempList = new ArrayList<>();
        String currentDate = "";
        for (int i = 0; i < audiosTemp.size(); i++)
        {
            AudioRecord2 record = audiosTemp.get(i);
            if (!currentDate.equalsIgnoreCase(record.date))
            {
                currentDate = record.date;
                RankedItem record2 = new AudioRecord2();
                record2.rank = 2;
                record2.label = currentDate;
                tempList.add(record2);
            }
            if ((i + 1) % 3 == 0)
            {
                RankedItem record2 = new AudioRecord2();
                record2.rank = 3;
                tempList.add(record2);
            }

            record.rank = 1;
            tempList.add(record);
        }

        return tempList;
    }

    public final void refresh()
    {
        // The UI part (mode 7) is queued on the UI thread and the reload (mode 8) runs on
        // TaskExecutor. The two run on different threads, with no ordering between them.
        runOnSafeUiThread(new RunnableAction(this, 7));
        TaskExecutor.execute(new RunnableAction(this, 8));
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mediaInfo)
    {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper calls onFilesPicked through the callback set in onActivityCreated.
        activityResultHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.ae_menu_voice, menu);
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem menuItem = menu.getItem(i);
            View actionView = menuItem.getActionView();
            // Clicks on an item with a custom action view do not reach onOptionsItemSelected, so
            // each such view gets its own DismissClickListener mode 22 holding the menu item.
            if (actionView != null)
            {
                actionView.setOnClickListener(new DismissClickListener(22, this, menuItem));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Send runs RunnableAction mode 3 in the background; the base method still runs for every
        // item.
        if (id == R.id.action_send)
        {
            TaskExecutor.execute(new RunnableAction(this, 3));
        }
        return super.onOptionsItemSelected(item);
    }
    
    public final void startExport()
    {
        if (app.needLogin())
        {
            LoginManager.getInstance().openLoginActivity(this);
            return;
        }
    
        // Modes 5 and 10 run before the checks below, so they happen even when export stops for an
        // empty list or missing access.
        runOnSafeUiThread(new RunnableAction(this, 5));
        executor.submit(new RunnableAction(this, 10));
    
        // The size counts every adapter row, pin and ad rows included.
        if (adapter.items.size() <= 0)
        {
            toastError(R.string.zsxylgyp);
            return;
        }
        // Without "voice_msg_vip" the VIP alert is shown. With it, a shortage of "voice_msg_score"
        // shows the score alert. Only when both checks pass does the progress dialog appear and
        // mode 11 run in the background.
        if ( !hasFeatureAuth("voice_msg_vip"))
        {
            alertNeedVip();
        }
        else if (scoreNotEnough("voice_msg_score"))
        {
            if (app.needLogin())
            {
                alertNeedLogin();
                return;
            }
            alertNeedScore("voice_msg_score");
        }
        else
        {
            showProgressDialog();
    
            TaskExecutor.execute(new RunnableAction(this, 11));
        }
    }
    
    public final void onFilesLoaded(ArrayList<AudioRecord2> audios)
    {
        // An empty result shows the no-data error and runs mode 9 on the UI thread, leaving items
        // as it was.
        if (audios.size() <= 0)
        {
            toastError(R.string.mysj);
            runOnSafeUiThread(new RunnableAction(this, 9));
            return;
        }
        // items keeps the raw records. The grouped rows reach the list through FilesUpdateAction
        // mode 0 on the UI thread.
        items = audios;

        ArrayList<RankedItem> tempList = groupByDate(audios);
        runOnSafeUiThread(new FilesUpdateAction(this, tempList, 0));
    }

    @Override
    public final void onPlayStart()
    {
        // Each playback start queues mode 5 on the UI thread and mode 1 on the single-thread
        // executor.
        runOnSafeUiThread(new RunnableAction(this, 5));
        executor.submit(new RunnableAction(this, 1));
    }

    @Override
    public final void onFilesPicked(boolean success, List uris, boolean isCache)
    {
        // Only a successful pick flagged as cache runs mode 0; every other outcome is ignored.
        if (success && isCache)
        {
            runOnSafeUiThread(new RunnableAction(this, 0));
        }
    }

    @Override
    public final void onPlayEnd()
    {
    }

}
