/*
 * Packs a task code and up to three untyped arguments into a Runnable. run() switches on the code,
 * casts the arguments to the types that branch expects, and carries out one job. The jobs include
 * adding an audio insertion point, showing a choice dialog or font preview, running a payment and
 * mapping its status to a callback, releasing an AudioTrack, and dispatching tracking or transport
 * events. Others load emoji fonts, sort a media file list, rebuild a player queue, open a recorded
 * file, copy a file to a document URI, or post an MD5 lookup. The constructors only fill the four
 * final fields, so each caller must pair a code with arguments of the matching types or run()
 * fails with a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.AttachedSurfaceControl;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.fuyou.aextrator.R;
import com.tencent.qcloud.track.service.BeaconTrackService;
import com.tencent.qcloud.track.service.ClsTrackService;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;
import com.garrolix.libs.android.plugins.ad.AdmobAd;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 16 have their own case, and every other value takes
     * the default branch.
     */
    public final int taskType;
    /**
     * Untyped arguments whose meaning depends on taskType. run() casts them per branch, so a wrong
     * type fails only when run() executes, not at construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Builds a transport-scheduling task (code 10) with the scheduler, the request and the event
     * as its three arguments.
     */
    public BackgroundTask2(TransportScheduler firstArg, TransportRequest secondArg, EventMessage eventMessage, TransportEvent thirdArg) {
        this.taskType = 10;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Builds a payment task (code 4) whose arguments are the activity, the order string handed to
     * payV2, and the callback that receives the mapped outcome.
     */
    public BackgroundTask2(PayManager hh1, BaseActivity firstArg, String secondArg, PayCallback thirdArg) {
        this.taskType = 4;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Builds a record-opening task (code 15). The path goes to secondArg and the item to thirdArg,
     * which is the order case 15 reads them in, even though the parameter list names the item
     * first.
     */
    public BackgroundTask2(RecordListAdapter firstArg, RankedItem thirdArg, String secondArg) {
        this.taskType = 15;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
    }

    /**
     * General form: the caller chooses the code and must supply arguments of the types that branch
     * casts to.
     */
    public BackgroundTask2(int taskType, Object firstArg, Object secondArg, Object thirdArg) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        // Stays true unless case 7 gets a null probe result.
        boolean found = true;
        switch (taskType) {
            case 0: {
                AEAudioInsertionActivity aeaudioinsertionactivity = (AEAudioInsertionActivity) this.firstArg;
                String inputUrl = (String) this.secondArg;
                MediaProbeResult parseInfo = (MediaProbeResult) this.thirdArg;
                final ExceptionHandlerHolder errorHandler = AEAudioInsertionActivity.helper;
                double duration = parseInfo.duration;
                final ArrayList<InsertPoint> insertPoints = aeaudioinsertionactivity.volumes;
                int maxCount = aeaudioinsertionactivity.maxCount;
                // A maxCount of -1 means no limit. Otherwise, with maxCount 3 and three points
                // already in volumes, the add is refused with an error toast and the list is left
                // unchanged.
                if (maxCount != -1 && insertPoints.size() >= maxCount) {
                    aeaudioinsertionactivity.toastError(aeaudioinsertionactivity.getString(R.string.fvipzdzcbgyphy, new Object[]{1, aeaudioinsertionactivity.getString(R.string.wxz)}));
                    break;
                } else {
                    // The new point spans the whole file, from clipStart 0 to clipEnd equal to the
                    // probed duration, and its name is the last path segment of inputUrl.
                    InsertPoint insertPoint = new InsertPoint();
                    insertPoint.source = inputUrl;
                    insertPoint.name = new File(inputUrl).getName();
                    insertPoint.type = 0;
                    insertPoint.clipStart = 0.0d;
                    insertPoint.clipEnd = duration;
                    insertPoints.add(insertPoint);
                    // Called after the add so the activity redraws from the updated list.
                    aeaudioinsertionactivity.refreshVolumes();
                    break;
                }
            }
            case 1: {
                BaseActivity baseActivity = (BaseActivity) this.firstArg;
                ArrayList arrayList = (ArrayList) this.secondArg;
                ArrayList arrayList2 = (ArrayList) this.thirdArg;
                // The first list supplies the dialog labels, and the second list goes to the click
                // listener with mode 1.
                String[] items = (String[]) arrayList.toArray(new String[0]);
                AlertDialogBuilder builder = new AlertDialogBuilder(baseActivity);
                builder.setTitle(R.string.lib_common_qxz);
                builder.setItems(items, new ChoiceClickListener(arrayList2, 1));
                builder.create().show();
                break;
            }
            case 2: {
                AdMediaMaterialLibrayActivity adMediaMaterialLibrayActivity = (AdMediaMaterialLibrayActivity) this.firstArg;
                TextView textView = (TextView) this.secondArg;
                MaterialEntry materialEntry = (MaterialEntry) this.thirdArg;
                // The row's own TextView gets the font before the preview dialog is built.
                textView.setTypeface(Typeface.createFromFile(materialEntry.fontPath));
                final CancelableRequest dialog = new CancelableRequest(adMediaMaterialLibrayActivity);
                // The view fields are cleared here and reassigned from the freshly inflated layout
                // below.
                dialog.contentView = null;
                dialog.newFontView = null;
                dialog.titleView = null;
                dialog.closeView = null;

                Window window = dialog.getWindow();
                if (window != null) {
                    // ColorDrawable(0) is fully transparent, so only the layout's own background
                    // shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }

                // The assignment inside the call stores the inflated root in contentView and sets
                // it as the dialog content in one step. The findViewById calls below depend on
                // contentView being set.
                dialog.setContentView(dialog.
                        contentView = LayoutInflater.from(dialog.getContext())
                        .inflate(R.layout.lib_plugins_dialog_font_preview, null));
                dialog.newFontView = dialog.contentView.findViewById(R.id.tv_new_font);
                dialog.titleView = dialog.contentView.findViewById(R.id.tv_title);
                dialog.closeView = dialog.contentView.findViewById(R.id.itv_close);

                dialog.setCanceledOnTouchOutside(true);

                // The close button dismisses through ClickDispatcher kind 9. Touching outside the
                // dialog also cancels it.
                dialog.closeView.setOnClickListener(new ClickDispatcher(9, dialog));

                Typeface typeFace = Typeface.createFromFile(materialEntry.fontPath);
                // Both text views are reset to the default face first, so a null typeface still
                // leaves them with a readable font. Only a non-null one replaces it.
                dialog.titleView.setTypeface(Typeface.DEFAULT);
                dialog.newFontView.setTypeface(Typeface.DEFAULT);
                if (typeFace != null) {
                    dialog.newFontView.setTypeface(typeFace);
                    dialog.titleView.setTypeface(typeFace);
                }
                dialog.setTitle(materialEntry.title);
                dialog.show();
                break;
            }
            case 3: {
                Activity activity = (Activity) this.firstArg;
                AdShowTask task = (AdShowTask) this.secondArg;
                AdLoadResult result = (AdLoadResult) this.thirdArg;
                // The ad is shown only while the activity is neither finishing nor destroyed. The
                // load result is attached to the request before show() is called. Otherwise
                // nothing is shown.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    task.request.loadResult = result;
                    task.show(activity);
                    break;
                } else {
                    AdmobAd.lock.getClass();
                }
                break;
            }
            case 4: {
                BaseActivity baseActivity = (BaseActivity) this.firstArg;
                String s = (String) this.secondArg;
                PayCallback payCallback = (PayCallback) this.thirdArg;
                // payV2 returns a status map, and its resultStatus decides which callback method
                // runs below.
                Map<String, String> result = new PayTask(baseActivity).payV2(s, true);
                String resultStatus = result.get("resultStatus");
                String resultS = result.get("result");
                String memo = result.get("memo");
                PayManager.INSTANCE.getClass();
                // Status 9000 passes the trade_no and out_trade_no from the result JSON through
                // onResult. 8000 or 6004 report code 5, 6001 reports code 3, and any other status
                // reports code 2. A null status also reports code 2, because equalsIgnoreCase
                // returns false for null.
                if ("9000".equalsIgnoreCase(resultStatus)) {
                    JSONObject object = JSON.parseObject(resultS);

                    String tradeNo = object.getString("trade_no");
                    String orderNo = object.getString("out_trade_no");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("ALIPAY_TRADE_NO", tradeNo);
                    map.put("TRADE_NO", orderNo);
                    payCallback.onResult("ALIPAY_APP", map);
                } else if ("8000".equalsIgnoreCase(resultStatus) || "6004".equalsIgnoreCase(resultStatus)) {
                    payCallback.onPayResult(5, "ALIPAY_APP", "paying");
                } else if ("6001".equalsIgnoreCase(resultStatus)) {
                    payCallback.onPayResult(3, "ALIPAY_APP", "pay cancel");
                } else {
                    payCallback.onPayResult(2, "ALIPAY_APP", "pay faild");
                }
                break;
            }
            case 5: {
                AudioTrack audioTrack = (AudioTrack) this.firstArg;
                Handler handler = (Handler) this.secondArg;
                ReleaseListener callback = (ReleaseListener) this.thirdArg;
                try {
                    // The finally block runs even if flush or release throws, so the callback and
                    // the pool count are still handled.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The callback (TaskRunnable kind 15) is posted only if the handler's looper
                    // thread is still alive, since a dead thread would never run it.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new TaskRunnable(15, callback));
                    }
                    // AudioPool's shared count is decremented under its lock. When it reaches
                    // zero, for example the second of two releases taking it from 1 to 0, the
                    // executor is shut down and set to null.
                    synchronized (AudioPool.LOCK) {
                        AudioPool.refCount--;
                        if (AudioPool.refCount == 0) {
                            ExecutorService audioPool = AudioPool.executor;
                            audioPool.getClass();
                            audioPool.shutdown();
                            AudioPool.executor = null;
                        }
                    }
                }
                break;
            }
            case 6: {
                FileActivityBase fileActivityBase = (FileActivityBase) this.firstArg;
                ArrayList arrayList3 = (ArrayList) this.secondArg;
                ArrayList arrayList4 = (ArrayList) this.thirdArg;
                String[] items1 = (String[]) arrayList3.toArray(new String[0]);
                AlertDialogBuilder builder2 = new AlertDialogBuilder(fileActivityBase);
                builder2.setTitle(R.string.lib_common_qxz);
                builder2.setItems(items1, new ChoiceClickListener(arrayList4, 2));
                builder2.create().show();
                break;
            }
            case 7: {
                MediaLoader helper = (MediaLoader) this.firstArg;
                String mediaPathS = (String) this.secondArg;
                MultiCallback multiCallback = (MultiCallback) this.thirdArg;
                helper.getClass();
                // A parse result is probed further only when it exists but is marked incomplete. A
                // null result is reported with found false, and any other result with found true.
                MediaProbeResult r = NativeMediaExecutor.parseResult(mediaPathS);
                if (r != null && !r.complete) {
                    r.details = helper.probeFile(mediaPathS);
                }
                if (r == null) {
                    found = false;
                }
                multiCallback.onResultReceived(r, found);
                break;
            }
            case 8:
                // Forwards the event name and attribute map to the tracking service's static
                // dispatch method. Case 9 does the same for the other service.
                BeaconTrackService.a((BeaconTrackService) this.firstArg, (String) this.secondArg, (Map) this.thirdArg);
                break;
            case 9:
                ClsTrackService.a((ClsTrackService) this.firstArg, (String) this.secondArg, (Map) this.thirdArg);
                break;
            case 10: {
                TransportScheduler firstArg = (TransportScheduler) this.firstArg;
                TransportRequest secondArg = (TransportRequest) this.secondArg;
                String backendName = secondArg.backendName;
                TransportEvent transportEvent = (TransportEvent) this.thirdArg;

                firstArg.getClass();
                Logger logger = TransportScheduler.LOGGER;

                try {
                    // Looks up the backend by the request's name. An unknown name only logs a
                    // warning, and the event goes no further. A known backend builds the final
                    // event, which SendTask kind 1 then sends on the scheduler's executor.
                    TransportBackend backend = firstArg.backendRegistry.get(backendName);
                    if (backend == null) {
                        String message =
                                "Transport backend '"
                                        + backendName
                                        + "' is not registered";

                        logger.warning(message);

                        new IllegalArgumentException(message);
                    } else {
                        TransportEvent event = ((TransportConfig) backend).build(transportEvent);

                        firstArg.executor.execute(
                                new SendTask(
                                        1,
                                        firstArg,
                                        secondArg,
                                        event));
                    }
                } catch (Exception e) {
                    // Any exception during lookup, build or submission, such as a rejected
                    // execution, is logged and swallowed, so run() returns normally.
                    logger.warning(
                            "Error scheduling event "
                                    + e.getMessage()
                    );
                }

                break;
            }
            case 11: {
                final EmojiConfigHolder emojiConfigHolder = (EmojiConfigHolder) this.firstArg;
                final MiscUtils miscUtils = (MiscUtils) this.secondArg;
                final ThreadPoolExecutor executorService = (ThreadPoolExecutor) this.thirdArg;
                try {
                    // A missing font provider is turned into a RuntimeException, which the catch
                    // below handles like any other failure.
                    final FontResult result = SignatureUtils.getProvider(emojiConfigHolder.context);
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) result.loader;
                    // The executor is installed on the loader under the loader's lock before
                    // load() is called.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executorService;
                    }
                    result.loader.load(new EmojiLoaderCallback(miscUtils, executorService));
                } catch (Throwable t) {
                    // On any failure the listener is told and the executor is shut down, so its
                    // threads are not left running.
                    miscUtils.onFailure(t);
                    executorService.shutdown();
                }
                break;
            }
            case 12: {
                TaggedHolder holder = (TaggedHolder) this.firstArg;
                File currentDirectory = (File) this.secondArg;
                final ArrayList newFileItems = (ArrayList) this.thirdArg;
                // Media files under the directory are appended to newFileItems and sorted with
                // comparator mode 0. They are then copied into the activity's tempList, replacing
                // its contents. The same list is handed to FileListUpdater through
                // runOnSafeUiThread.
                TaggedHolder.collectMediaFiles(currentDirectory, newFileItems);
                final FileLibraryActivity libraryActivity = (FileLibraryActivity) holder.owner;
                Collections.sort(newFileItems, new FileSortComparator(0, libraryActivity));
                final ArrayList fileItems = libraryActivity.tempList;
                fileItems.clear();
                fileItems.addAll(newFileItems);
                libraryActivity.runOnSafeUiThread(new FileListUpdater(libraryActivity, newFileItems, 0));
                break;
            }
            case 13: {
                final EngineHolder engineHolder = (EngineHolder) this.firstArg;
                final ListBuilder listBuilder = (ListBuilder) this.secondArg;
                final ChildSourceResult childSources = (ChildSourceResult) this.thirdArg;
                final PlayerEngine engine = (PlayerEngine) engineHolder.engine;
                final BatchResult batchResult = listBuilder.build();
                final ImageScaleTask mergingMediaSource = engine.queueTracker;
                final PlayerHandle player = engine.player;
                // These getClass() calls act as null checks: they throw NullPointerException
                // before any tracker state is changed.
                player.getClass();
                mergingMediaSource.getClass();
                // The built batch replaces the tracker's items as a copy. first and latest are set
                // only for a non-empty batch, so an empty batch keeps the previous first and
                // latest.
                mergingMediaSource.items =
                        ItemList.copyOf(batchResult);
                if (!batchResult.isEmpty()) {
                    mergingMediaSource.first = (ChildSourceResult) batchResult.get(0);
                    childSources.getClass();
                    mergingMediaSource.latest = childSources;
                }
                // current is created once, from the player, items, first and context, and is kept
                // on later runs. The tracker is then updated with the player's current state.
                if ((ChildSourceResult) mergingMediaSource.current == null) {
                    mergingMediaSource.current =
                            ImageScaleTask.create(
                                    player,
                                    (ItemList) mergingMediaSource.items,
                                    (ChildSourceResult) mergingMediaSource.first,
                                    (QueueContext) mergingMediaSource.context);
                }
                mergingMediaSource.applyState(((PlayerState) player).currentState());
                break;
            }
            case 14: {
                final ListenerManager listenerManager = (ListenerManager) this.firstArg;
                final SurfaceView surfaceView = (SurfaceView) this.secondArg;
                final ExitAction exitAction = (ExitAction) this.thirdArg;
                listenerManager.getClass();
                // Nothing happens when getRootSurfaceControl returns null.
                final AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    // A new sync group replaces any earlier one and must accept the root surface,
                    // or checkState fails. The exit action runs only after that registration, and
                    // then a fresh transaction is applied to the root surface.
                    listenerManager.syncGroup = SyncGroups.create();
                    StateChecks.checkState(listenerManager.syncGroup.add(
                            rootSurfaceControl,
                            new SyncCallback(6)));
                    exitAction.run();

                    SurfaceHelper.applyTransaction(rootSurfaceControl, TransactionFactory.create());
                    break;
                }
                break;
            }
            case 15: {
                final RecordListAdapter recordListAdapter = (RecordListAdapter) this.firstArg;
                final RankedItem recordItem = (RankedItem) this.thirdArg;
                final String realPath = (String) this.secondArg;
                final AERecordActivity recordActivity = recordListAdapter.activity;
                // The file is resolved from the activity and the item. realPath is used only to
                // pick the branch by its extension.
                final File recordFile = RecordListAdapter.resolveFile(recordActivity, recordItem);
                // A SILK file is decoded and played (kind 14) only when the item is not flagged
                // invalid. The progress dialog is hidden right after, in both cases.
                if (RecordListAdapter.isSilk(recordFile.getName())) {
                    if (!recordListAdapter.isInvalidFile(recordItem)) {
                        recordActivity.showProgressDialog();
                        TaskExecutor.submit(new ActivityActionRunnable(recordListAdapter, recordItem, 14));
                    }
                    recordActivity.hideProgressDialog();
                    break;
                }

                // Extensions are compared after lower-casing and trimming, so " Notes.TXT " counts
                // as text. Other files open in the player chosen by the storage setting, and then
                // the progress dialog is hidden. .txt and .lrc files go to FileOpener instead.
                if (!realPath.toLowerCase().trim().endsWith(".txt") && !realPath.toLowerCase().trim().endsWith(".lrc")) {
                    if (AudioKitStorage.isUseXgmPlayer(recordActivity.getApp())) {
                        XgmPlayerActivity.startPlayFileNoUiThread(recordActivity, recordFile.getAbsolutePath(), RecordListAdapter.getDisplayName(recordItem));
                    } else {
                        AdMediaPlayerActivity.startPlayer(recordActivity, null, recordFile.getAbsolutePath());
                    }
                    recordActivity.hideProgressDialog();
                    break;
                }
                FileOpener.open(recordActivity, recordFile.getAbsolutePath(), realPath);
                break;
            }
            case 16: {
                final File inputFile = (File) this.firstArg;
                final FileActivityBase mediaAudioExtractionActivity = (FileActivityBase) this.secondArg;
                final DocumentFile documentFile = (DocumentFile) this.thirdArg;
                FileInputStream inputStream = null;
                OutputStream outputStream = null;
                boolean copied = false;
                try {
                    // The local file is streamed into the document's URI. copied is true only if
                    // copyStreamWithProgress reports success, and it stays false when opening
                    // either stream or the copy throws.
                    inputStream = new FileInputStream(inputFile);
                    outputStream = mediaAudioExtractionActivity.getContentResolver().openOutputStream(documentFile.getUri());
                    copied = StreamUtils.copyStreamWithProgress(inputStream, outputStream, new PayCallbackHolder(19, mediaAudioExtractionActivity));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed whether or not the copy worked. Either one may still
                    // be null here if opening failed.
                    IoUtils.closeQuietly(inputStream);
                    IoUtils.closeQuietly(outputStream);
                }

                if (copied) {
                    mediaAudioExtractionActivity.alert(R.string.czcg, R.string.wjfzcg, R.string.qd);
                } else {
                    // On failure the target document, which may hold a partial copy, is deleted
                    // before the error alert.
                    if (documentFile.exists()) {
                        documentFile.delete();
                    }
                    mediaAudioExtractionActivity.alert(R.string.cw, R.string.wjfzsb, R.string.qd);
                }
                // The progress dialog is hidden after either alert.
                mediaAudioExtractionActivity.hideProgressDialog();
                break;
            }
            default: {
                final ApiHolder apiHolder = (ApiHolder) this.firstArg;
                final File fileToProcess = (File) this.secondArg;
                final MultiCallback callback3 = (MultiCallback) this.thirdArg;
                final AppContext config = (AppContext) apiHolder.config;

                try {
                    // The file's MD5 hex, lower-cased and trimmed, is the lookup key. It is posted
                    // with the device info and account id to the server's find/md5 endpoint, and
                    // ApiCallback2 kind 4 passes the reply on to callback3.
                    final String hashFile = FileHashUtil.md5Hex(fileToProcess).toLowerCase().trim();
                    final String findMetadataUrl = config.getServerUrl() + "/api/mediatask/output/find/md5";
                    final ApiClient apiClient =
                            new ApiClient(config, null, 3, false);

                    final HashMap<String, Object> params2 = new HashMap<>();
                    params2.put("deviceInfo", apiClient.getDeviceInfo());
                    params2.put("accountId", config.userInfo.id);
                    params2.put("md5", hashFile);

                    HttpClient2.post(
                            findMetadataUrl,
                            apiClient.buildHeaders(),
                            params2,
                            new ApiCallback2(4, callback3));
                } catch (Exception e) {
                    // Any exception while hashing or building the request reports
                    // onDownloadFinished(false, null) instead of propagating.
                    e.printStackTrace();
                    callback3.onDownloadFinished(false, null);
                }
                break;
            }
        }
    }
}
