/*
 * Runs one of several unrelated deferred jobs behind a single Runnable: the constructor stores an
 * integer task id, a target object and one argument, and run() switches on the id, casts target
 * and argument to the types that branch expects, and does that branch's work. The branches rebuild
 * product rows on pay screens, swap item lists into adapters, start playback or a purchase,
 * download or record pending video sources in a loop, forward player state, and release a wake
 * lock on a separate thread. A task id paired with the wrong target or argument type fails with
 * ClassCastException only when run() executes. Ids with no case of their own run the default
 * branch.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVideoExtractActivity;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreBatchActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreListActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallCartActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several deferred tasks, selected by the task id, on a target with one argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 15 each have their own case, and any other value,
     * such as 16 or -1, runs the default branch.
     */
    public final int taskId;
    /**
     * Object the branch acts on. Its runtime type depends on taskId, for example
     * UnifyDonateActivity for 0, UnifyPayVipActivity for 3 and 4, and VideoAdapter for 9.
     */
    public final Object target;
    /**
     * Single payload for the branch, cast inside run() to a list, string, source, cart item or
     * flag according to taskId.
     */
    public final Object argument;

    public DispatchRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                var self = (UnifyDonateActivity) this.target;
                var emptyDirs = (List<ProductItem>) this.argument;
                // Clears earlier rows first, so running this task again replaces the list instead
                // of appending to it.
                self.goodsGroup.removeAllViews();
                self.getResources().getColor(R.color.lib_plugins_text_vip_active);
                int colorDeactive = self.getResources().getColor(R.color.lib_plugins_text_vip_deactive);
                int iconSize = self.getResources().getDimensionPixelSize(R.dimen.lib_plugins_noad_icon);
                int dividerHeight = self.getResources().getDimensionPixelOffset(R.dimen.lib_plugins_vip_item_divider);
                // These remember the first row built so it can be preselected after the loop. With
                // an empty list both stay null and onGoodsSelected receives two nulls.
                View view = null;
                ProductItem item = null;
                for (int i = 0; i < emptyDirs.size(); ++i) {
                    var data = emptyDirs.get(i);
                    // Inflated with attachToRoot false so the row gets layout params from
                    // goodsGroup but is attached only by the explicit addView below.
                    ViewGroup itemView = (ViewGroup) self.getLayoutInflater().inflate(R.layout.lib_plugins_activity_unify_pay_vip_item, self.goodsGroup, false);
                    ImageView iconView = itemView.findViewById(R.id.iv_icon);
                    IconTextView tvTitle = itemView.findViewById(R.id.itv_icon);
                    TextView tvDesc = itemView.findViewById(R.id.tv_info);
                    TextView tvDiscount = itemView.findViewById(R.id.tv_discount);

                    tvTitle.setTextColor(0xFFFFFFFF);
                    tvDesc.setTextColor(colorDeactive);
                    tvDesc.setText(data.title);

                    // An icon is loaded only when StringUtils.g accepts the icon value, and it is
                    // requested at iconSize in both dimensions.
                    if (StringUtils.g(data.icon)) {
                        ImageLoader.displayUrl(data.icon, iconView, new ImageOptions(iconSize, iconSize));
                    }

                    // Only a discount below 100 is shown, passed as the format argument, so 80 is
                    // formatted into the string while null, 100 or 120 hide the badge.
                    if (data.discount != null && data.discount < 100) {
                        tvDiscount.setText(self.getString(R.string.lib_plugins_dsz, data.discount));
                    } else {
                        tvDiscount.setVisibility(View.GONE);
                    }
                    // Each row gets its own AgreeClickListener of kind 3 holding the activity, the
                    // row view and that row's item.
                    itemView.setOnClickListener(new AgreeClickListener(3, self, itemView, data));
                    self.goodsGroup.addView(itemView);

                    // A divider of dividerHeight pixels follows every row, so three products add
                    // six children to goodsGroup.
                    View divider = new View(self);
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
                    divider.setBackgroundResource(R.color.lib_plugins_divider);
                    self.goodsGroup.addView(divider);
                    if (view == null) {
                        view = itemView;
                        item = data;
                    }
                }
                self.onGoodsSelected(view, item);
                break;
            case 1:
                var self2 = (ApiClient) this.target;
                var text = (String) this.argument;
                // Copies the text through DeviceUtils, using the client's secondary object as the
                // context, which must be a UnifyKefuActivity or the cast fails.
                DeviceUtils.copyText(((UnifyKefuActivity) self2.secondary), text);
                break;
            case 2:
                var self3 = (UnifyOrderActivity) this.target;
                var logs = (ArrayList<OrderLog>) this.argument;
                RecordListAdapter orderAdapter = self3.orderAdapter;
                // Replaces the adapter's list reference and then notifies it, so the list redraws
                // from the new logs. Tasks 5, 6 and 7 do the same for their own adapters.
                orderAdapter.items = logs;
                orderAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Builds the same rows as task 0 for the VIP screen, but the listeners use kind 4
                // and the first row is preselected through selectGoods.
                var self4 = (UnifyPayVipActivity) this.target;
                var products = (List<ProductItem>) this.argument;
                self4.goodsGroup.removeAllViews();
                self4.getResources().getColor(R.color.lib_plugins_text_vip_active);
                int deactiveColor = self4.getResources().getColor(R.color.lib_plugins_text_vip_deactive);
                int spacing = self4.getResources().getDimensionPixelOffset(R.dimen.lib_plugins_vip_item_divider);
                int iconDim = self4.getResources().getDimensionPixelSize(R.dimen.lib_plugins_noad_icon);

                View first = null;
                ProductItem firstData = null;
                for (int i = 0; i < products.size(); ++i) {
                    var data = products.get(i);
                    ViewGroup itemView = (ViewGroup) self4.getLayoutInflater().inflate(R.layout.lib_plugins_activity_unify_pay_vip_item, self4.goodsGroup, false);
                    ImageView iconView = itemView.findViewById(R.id.iv_icon);
                    IconTextView tvTitle = itemView.findViewById(R.id.itv_icon);
                    TextView tvDesc = itemView.findViewById(R.id.tv_info);
                    TextView tvDiscount = itemView.findViewById(R.id.tv_discount);

                    tvTitle.setTextColor(0xFFFFFFFF);
                    tvDesc.setTextColor(deactiveColor);
                    tvDesc.setText(data.title);

                    if (StringUtils.g(data.icon)) {
                        ImageLoader.displayUrl(data.icon, iconView, new ImageOptions(iconDim, iconDim));
                    }

                    if (data.discount != null && data.discount < 100) {
                        tvDiscount.setText(self4.getString(R.string.lib_plugins_dsz, data.discount));
                    } else {
                        tvDiscount.setVisibility(View.GONE);
                    }
                    itemView.setOnClickListener(new AgreeClickListener(4, self4, itemView, data));
                    self4.goodsGroup.addView(itemView);

                    View sep = new View(self4);
                    sep.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacing));
                    sep.setBackgroundResource(R.color.lib_plugins_divider);
                    self4.goodsGroup.addView(sep);
                    if (first == null) {
                        first = itemView;
                        firstData = data;
                    }
                }
                // Preselects the first row. With an empty product list both arguments are null.
                self4.selectGoods(first, firstData);
                break;
            case 4:
                var self5 = (UnifyPayVipActivity) this.target;
                var price = (String) this.argument;
                // Shows the price string exactly as passed, with no formatting here.
                self5.moneyView.setText(price);
                break;
            case 5:
                var self6 = (UnifyScoreBatchActivity) this.target;
                var batchLogs = (ArrayList<ScoreBatchLog>) this.argument;
                RecordListAdapter batchAdapter = self6.adapter;
                batchAdapter.items = batchLogs;
                batchAdapter.notifyDataSetChanged();
                break;
            case 6:
                var self7 = (UnifyScoreListActivity) this.target;
                var scoreLogs = (ArrayList<ScoreLog>) this.argument;
                RecordListAdapter scoreAdapter = self7.adapter;
                scoreAdapter.items = scoreLogs;
                scoreAdapter.notifyDataSetChanged();
                break;
            case 7:
                var self8 = (UnifyScoreMallActivity) this.target;
                var mallProducts = (List<ProductItem>) this.argument;
                var adapter = self8.goodsAdapter;
                adapter.items = mallProducts;
                adapter.notifyDataSetChanged();
                break;
            case 8:
                var self9 = (UnifyScoreMallCartActivity) this.target;
                var cartItem = (CartItem) this.argument;
                // Starts a purchase of the cart item. ResultHolder is given the activity, the same
                // item and false.
                PayManager.getInstance().purchase(self9, cartItem, new ResultHolder(self9, cartItem, false));
                break;
            case 9:
                VideoAdapter adapter2 = (VideoAdapter) this.target;
                VideoSource source = (VideoSource) this.argument;
                AEVideoExtractActivity activity = adapter2.activity;
                // Header and cookie text are built here to fill the positional arguments of a
                // playback script template.
                StringBuilder headerBuilder = new StringBuilder();
                StringBuilder cookieBuilder = new StringBuilder();
                String method = source.method;
                String referer = source.referer;
                Map<String, String> headers = source.headers;
                if (headers != null && headers.size() > 0) {
                    for (String hk : headers.keySet()) {
                        // Each header becomes name:value followed by the escaped text backslash-r
                        // backslash-n, so one header Accept with value x yields Accept:x then that
                        // four-character sequence.
                        headerBuilder.append(hk).append(":").append(headers.get(hk)).append("\\r\\n");
                    }
                }
                if (StringUtils.g(source.cookies)) {
                    cookieBuilder.append(source.cookies);
                }
                // A missing method becomes GET and a missing referer becomes empty, so the
                // template is not given null for those two arguments.
                if (StringUtils.f(method)) {
                    method = "GET";
                }
                if (StringUtils.f(referer)) {
                    referer = "";
                }
                String url = source.url;
                String cmd;
                // A url starting with http, ignoring case and surrounding spaces, uses the
                // template that takes headers, cookies, referer, method and url in that order. Any
                // other url uses the template that takes only the url.
                if (url.toLowerCase().trim().startsWith("http")) {
                    String tpl = AudioKitStorage.getConfigValue("play_script_4");
                    cmd = String.format(Locale.ENGLISH, tpl, headerBuilder.toString(), cookieBuilder.toString(), referer, method, source.url);
                } else {
                    String tpl = AudioKitStorage.getConfigValue("play_script_1");
                    cmd = String.format(Locale.ENGLISH, tpl, source.url);
                }
                // The formatted script is encoded before being handed to the player activity
                // together with the zxbf title string and -1.0.
                XgmPlayerActivity.startPlayActivity(activity, null, ScriptUtils.encode(cmd), activity.getString(R.string.zxbf), -1.0);
                activity.hideProgressDialog();
                break;
            case 10:
                RecordingWorker worker = (RecordingWorker) this.target;
                List<VideoSource> sources = (List<VideoSource>) this.argument;
                AEVideoExtractActivity activity2 = worker.activity;
                // Counts sources whose export copy returned true. After the loop it decides
                // whether a score deduction is requested.
                int successCount = 0;
                // Handles one pending source per pass until none is left. Each chosen source is
                // moved from state 1 to state 2 before any work, so it is never picked twice and
                // the loop can end.
                while (true) {
                    VideoSource pending = null;
                    for (int j = 0; j < sources.size(); ++j) {
                        VideoSource s = sources.get(j);
                        // A source is pending when its viewType is 0 and its state is 1, and the
                        // first such source in list order is taken.
                        if (s.viewType == 0 && s.state == 1) {
                            pending = s;
                            break;
                        }
                    }
                    if (pending == null) {
                        // The deduction is requested once per batch and only when something
                        // succeeded, so three successes still cause a single call.
                        if (successCount > 0) {
                            activity2.asyncDeductFeatureScore("live_recording_score", activity2.getString(R.string.zxtq));
                        }
                        // The UI task receives the final success count and 1.
                        activity2.runOnSafeUiThread(new ScrollToIndexTask(activity2, successCount, 1));
                        break;
                    } else {
                        Context appCtx = (AppContext) worker.context;
                        FileActivityBase.checkPoint(appCtx, "point_223");
                        // State 2 marks the source as in progress and is posted to the UI before
                        // the download or recording begins.
                        pending.state = 2;
                        activity2.runOnSafeUiThread(new UiTask(10, activity2, pending));
                        // The cache name is the zxtq string with spaces turned into underscores
                        // and lower-cased. Because the extension is appended directly to this path
                        // below, it names a file, not a folder.
                        String dirName = appCtx.getString(R.string.zxtq).replace(" ", "_").toLowerCase().trim();
                        String cachePath = appCtx.getCacheDir() + "/" + dirName;
                        String fileName = pending.url.trim().toLowerCase();
                        // indexOf(63) finds '?' and cuts the query off, then lastIndexOf(46) finds
                        // the last '.', so a url ending in /clip.mp4?x=1 gives .mp4.
                        int qIdx = fileName.indexOf(63);
                        if (qIdx >= 0) fileName = fileName.substring(0, qIdx);
                        int dotIdx = fileName.lastIndexOf(46);
                        String ext = null;
                        if (dotIdx >= 0) {
                            ext = fileName.substring(dotIdx);
                            // The extension is kept only when knownExtensions or knownSuffixes
                            // lists it, so a url with only a host dot, such as a.b/v yielding
                            // .b/v, falls to the fallback below.
                            if (!(FileUtils.knownExtensions.contains(ext) || FileUtils.knownSuffixes.contains(ext))) {
                                ext = null;
                            }
                        }
                        // Every branch of this fallback assigns .mp4, so an unrecognised or
                        // missing extension always produces an .mp4 name.
                        if (StringUtils.f(ext)) {
                            if (fileName.contains("mp4")) ext = ".mp4";
                            else if (fileName.contains("m3u8")) ext = ".mp4";
                            else if (fileName.contains("mpeg4")) ext = ".mp4";
                            else if (fileName.contains("ts")) ext = ".mp4";
                            else ext = ".mp4";
                        }
                        String cachePath2 = cachePath + ext;
                        File cacheFile = new File(cachePath2);
                        // Working file derived from the cache file by buildOutputFile. The
                        // exported copy is made separately after the transfer.
                        File outputFile = AudioKitStorage.buildOutputFile(appCtx, null, cacheFile, null);

                        boolean downloaded = false;
                        // Live sources are recorded by running a script, and other sources with a
                        // non-empty url are downloaded over HTTP. A non-live source with an empty
                        // url skips both and leaves downloaded false.
                        if (pending.live) {
                            StringBuilder hBuilder = new StringBuilder();
                            StringBuilder cBuilder = new StringBuilder();
                            String rMethod = pending.method;
                            String rReferer = pending.referer;
                            Map<String, String> rHeaders = pending.headers;
                            if (rHeaders != null && rHeaders.size() > 0) {
                                for (String hk : rHeaders.keySet()) {
                                    // User-Agent is dropped from the header text, comparing
                                    // case-insensitively after trimming, because pending.userAgent
                                    // is passed to the template as its own first argument.
                                    if (!"user-agent".equalsIgnoreCase(hk.trim())) {
                                        hBuilder.append(hk).append(":").append(rHeaders.get(hk)).append("\\r\\n");
                                    }
                                }
                            }
                            if (StringUtils.g(pending.cookies)) cBuilder.append(pending.cookies);
                            if (StringUtils.f(rMethod)) rMethod = "GET";
                            if (StringUtils.f(rReferer)) rReferer = "";
                            String script;
                            if (pending.url.toLowerCase().trim().startsWith("http")) {
                                String tpl = AudioKitStorage.getConfigValue("live_recording_script_1");
                                script = String.format(Locale.ENGLISH, tpl,
                                        pending.userAgent, hBuilder.toString(), cBuilder.toString(),
                                        rReferer, rMethod, pending.url, outputFile.getAbsolutePath());
                            } else {
                                String tpl = AudioKitStorage.getConfigValue("live_recording_script_2");
                                script = String.format(Locale.ENGLISH, tpl,
                                        pending.url, outputFile.getAbsolutePath());
                            }
                            // The boolean returned by executeChecked becomes downloaded.
                            // TaskLogger of kind 12 is given the worker and the source.
                            downloaded = NativeMediaExecutor.executeChecked(ScriptUtils.encode(script),
                                    new TaskLogger(12, worker, pending), true, true);
                        } else if (!StringUtils.f(pending.url)) {
                            String dlMethod = "GET";
                            if (StringUtils.g(pending.method)) dlMethod = pending.method;
                            var httpCall = HttpClientHolder.getClient();
                            var rb = new RequestBuilder();
                            rb.setUrl(pending.url);
                            rb.method(dlMethod, null);
                            // Given headers replace the builder's header set as a whole, and the
                            // cookie header is added afterwards so it is not lost.
                            if (pending.headers != null) rb.headersBuilder = HttpHeaders.fromMap(pending.headers).toBuilder();
                            if (StringUtils.g(pending.cookies)) rb.header("cookie", pending.cookies);
                            Request dlRequest = rb.build();
                            Call dlCall = new Call(httpCall, dlRequest);
                            byte[] dlBuffer = new byte[8192];
                            Response dlResponse = null;
                            InputStream dlIn = null;
                            OutputStream dlOut = null;
                            try {
                                dlResponse = dlCall.execute();
                                if (dlResponse.isSuccessful()) {
                                    // Any earlier output is removed and missing parent folders are
                                    // created before writing starts.
                                    if (outputFile.exists()) outputFile.delete();
                                    if (!outputFile.getParentFile().exists()) outputFile.getParentFile().mkdirs();
                                    // Bytes are written to a .tmp sibling and renamed onto the
                                    // output path only after the read loop ends.
                                    File tmpFile = new File(outputFile.getAbsolutePath() + ".tmp");
                                    dlOut = new FileOutputStream(tmpFile);
                                    dlIn = dlResponse.body.byteStream();
                                    long lastReport = 0;
                                    int readLen;
                                    // Reading stops at end of stream or once the source's state
                                    // becomes 5. An early stop still reaches downloaded = true
                                    // below.
                                    while ((readLen = dlIn.read(dlBuffer)) != -1 && pending.state != 5) {
                                        dlOut.write(dlBuffer, 0, readLen);
                                        pending.downloadedBytes += readLen;
                                        // Progress is posted at most once per 500 ms. lastReport
                                        // starts at 0, so the first chunk always posts.
                                        if (System.currentTimeMillis() - lastReport > 500) {
                                            activity2.runOnSafeUiThread(new UiTask(10, activity2, pending));
                                            lastReport = System.currentTimeMillis();
                                        }
                                    }
                                    dlOut.flush();
                                    tmpFile.renameTo(outputFile);
                                    downloaded = true;
                                }
                            } catch (Exception e) {
                                // Any failure in the request or the copy leaves downloaded false.
                                e.printStackTrace();
                            } finally {
                                // Response and both streams are closed quietly whether the copy
                                // succeeded or threw.
                                IoUtils.closeQuietly(dlResponse);
                                IoUtils.closeQuietly(dlIn);
                                IoUtils.closeQuietly(dlOut);
                            }
                        }

                        // A source in state 5 with a valid output file is exported too, so a
                        // stopped transfer keeps what was written.
                        if ((downloaded || pending.state == 5) && FileUtils.isValidFile(outputFile)) {
                            // A stopped live recording is shown as state 3 before the export copy
                            // starts.
                            if (pending.live && pending.state == 5) {
                                pending.state = 3;
                                activity2.runOnSafeUiThread(new UiTask(10, activity2, pending));
                            }
                            // The export reuses the cache file's name, such as the underscored
                            // zxtq name plus .mp4.
                            File finalFile = AudioKitStorage.buildExportFile(appCtx, cacheFile.getName(), null, null);
                            // downloaded now holds the export copy's result, and that value
                            // decides whether successCount is incremented.
                            downloaded = FileUtils.copyFile(outputFile, finalFile);
                            if (downloaded && FileUtils.isValidFile(finalFile)) {
                                FileActivityBase.checkPoint(appCtx, "point_224");
                                var clip = new AudioClip();
                                // The clip is recorded with type 16, the exported file and the
                                // current time.
                                clip.type = 16;
                                clip.file = finalFile;
                                clip.createdAt = System.currentTimeMillis();
                                // A stopped source keeps state 5, and every other source is marked
                                // finished with state 3.
                                if (pending.state != 5) {
                                    pending.state = 3;
                                }
                                worker.addClip(clip);
                            } else {
                                // A failed export deletes any partial copy and marks the source
                                // failed with state 4.
                                if (FileUtils.isValidFile(finalFile)) finalFile.delete();
                                pending.state = 4;
                            }
                        } else {
                            FileActivityBase.checkPoint(appCtx, "point_225");
                            pending.state = 4;
                        }
                        // The working file is removed once the export step is done, leaving only
                        // the exported copy.
                        if (FileUtils.isValidFile(outputFile)) outputFile.delete();
                        // Posts the source's final state, which is 3, 4 or 5.
                        activity2.runOnSafeUiThread(new UiTask(10, activity2, pending));
                        if (downloaded) successCount++;
                    }
                }
                break;
            case 11:
                var self10 = (OpenSdkSession) this.target;
                var info = (PlaybackInfo) this.argument;
                ExoPlayerImpl player = ((ViewBinding) self10.target).player;
                // The new playback info is stored on the player before event 25 is posted with it,
                // so listeners see the same info the player now holds.
                player.playbackInfo = info;
                player.eventBus.post(25, new PlaybackCallback(info));
                break;
            case 12:
                var self11 = (OpenSdkSession) this.target;
                var session = (SessionCounters) this.argument;
                // take and release the lock so earlier writes to the counters are visible
                synchronized (session) {
                }
                ViewBinding binding = (ViewBinding) self11.target;
                AudioFocusManager focusMgr = binding.player.audioFocus;
                // A session is built from the focus manager's registry source. Message 1020 then
                // carries a DecodeCallback holding that session, the counters and 25.
                PlayerSession playerSession = focusMgr.createSession((ChildSourceResult) focusMgr.registry.source);
                focusMgr.sendMessage(playerSession, 1020, new DecodeCallback(playerSession, session, 25));
                break;
            case 13:
                var self12 = (OpenSdkSession) this.target;
                var result = (TrackInfo) this.argument;
                // Merges the track result into the player's mediaConfig through the static helper.
                OpenSdkSession.mergeConfig(((ViewBinding) self12.target).player.mediaConfig, result);
                break;
            case 14:
                var self13 = (ReceiverRegistry) this.target;
                AtomicBoolean state = (AtomicBoolean) this.argument;
                WakeLockManager wakeMgr = (WakeLockManager) self13.manager;
                // The release is moved to a new named thread only while the flag is set. When the
                // flag is clear this task does nothing.
                if (state.get()) {
                    new Thread(new DispatchRunnable(15, wakeMgr, state), "ExoPlayer:WakeLockManager").start();
                }
                break;
            case 15:
                var self14 = (WakeLockManager) this.target;
                var held = (AtomicBoolean) this.argument;
                // Locking on the manager keeps the flag check and the release together. The lock
                // is released only if the flag is still set and a wake lock exists.
                synchronized (self14) {
                    if (held.get() && self14.wakeLock != null) {
                        self14.wakeLock.release();
                    }
                }
                break;
            default:
                // Any id without its own case lands here. The JSON string is parsed and handed to
                // onDialogRequested, and only after that is the progress dialog hidden.
                var self15 = (XgmPlayerActivity) this.target;
                var json = (String) this.argument;
                self15.onDialogRequested(NativeMediaExecutor.parseResult(json));
                self15.hideProgressDialog();
                break;
        }
    }
}
