/*
 * Packs many small callbacks into one class: each instance holds a kind number and an untyped
 * target, and every interface method casts the target to the type it expects. Methods serving
 * several owners switch on kind. Methods that do not switch rely on the instance having been built
 * with a matching target, and otherwise throw ClassCastException. Results either update activity
 * state and post a DispatchRunnable or ExitAction through runOnSafeUiThread, or are forwarded to
 * visitors, sample writers, canvas drawing and content receivers.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountProfileActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyPushMessageActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyRegisterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreBatchActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreListActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class DispatchingCallback implements VolumeListener, TimeMapper, SampleWriter, CanvasCompat.CanvasOperation, SafeRunnable, AccessibilityManager.TouchExplorationStateChangeListener, InsertListener, ItemListener, PickResultListener, ListResultListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, ValueConsumer {
    /**
     * Chooses the branch only in methods that switch on it; the other methods ignore it.
     */
    public final int kind;
    public final Object target;

    /**
     * Fixes kind at 23, so onResult takes the ActivityAction branch for this instance.
     */
    public DispatchingCallback(ActivityAction action, Counter counter) {
        this.kind = 23;
        this.target = action;
    }

    @Override // unnamed.TimeMapper
    public final long mapTime(long timeUs) {
        // Converts microseconds to a granule position at the setup's sample rate, clamped to
        // 0..maxGranule-1. Example: 500000 us at 44100 gives 22050, and a negative time gives 0.
        // The product timeUs * sampleRate must stay within a long.
        VorbisSetup vorbisSetup = (VorbisSetup) this.target;
        return ArrayUtils.clamp((timeUs * vorbisSetup.sampleRate) / 1000000L, 0L, vorbisSetup.maxGranule - 1L);
    }

    @Override // unnamed.InsertListener
    public final void accept(Object obj) {
        ((ListBuilder) this.target).add((ListEntry) obj);
    }

    /** Result of the image picker the file library registered: the picked URIs. */
    @Override
    public final void onActivityResult(Object result) {
        onPickResult(result);
    }

    @Override // unnamed.PickResultListener
    public final void onPickResult(Object obj) {
        FileLibraryActivity fileLibraryActivity = (FileLibraryActivity) this.target;
        List list = (List) obj;
        ExceptionHandlerHolder lock = FileLibraryActivity.LOCK;
        // An empty pick does nothing. Otherwise the LinkedHashSet drops duplicate URIs while
        // keeping pick order, a progress dialog appears, and a TaskRunner of kind 7 processes the
        // set on TaskExecutor.
        if (list.isEmpty()) {
            return;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(list);
        fileLibraryActivity.showProgressDialog(fileLibraryActivity.getString(R.string.lib_common_zzdr, ""));
        TaskExecutor.execute(new TaskRunner(7, fileLibraryActivity, linkedHashSet));
    }

    @Override // unnamed.ListResultListener
    public final void onListResult(ArrayList arrayList, boolean success) {
        UnifyScoreMallActivity unifyScoreMallActivity = (UnifyScoreMallActivity) this.target;
        int defaultValue = UnifyScoreMallActivity.DEFAULT_ZERO;
        // Progress is hidden on both outcomes, and only a success posts the list to the UI thread
        // inside a DispatchRunnable of kind 7.
        unifyScoreMallActivity.hideProgressDialog();
        if (!success) {
            unifyScoreMallActivity.toastError(R.string.lib_plugins_jzsjsb);
        } else {
            unifyScoreMallActivity.runOnSafeUiThread(new DispatchRunnable(7, unifyScoreMallActivity, arrayList));
        }
    }

    @Override // SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        UnifyPushMessageActivity unifyPushMessageActivity = (UnifyPushMessageActivity) this.target;
        // Resetting the cursor and clearing the held messages before loadMessages makes a refresh
        // rebuild the list from the fixed starting cursor rather than add to the old one.
        unifyPushMessageActivity.pageCursor = 9718024546000L;
        unifyPushMessageActivity.messages.clear();
        unifyPushMessageActivity.loadMessages();
    }

    /**
     * Keeps the search bar focusable in touch mode exactly while touch exploration is on.
     */
    @Override // AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }

    @Override // unnamed.ItemListener
    public final void onResult(Object obj, boolean success) {
        Object owner = this.target;
        // kind picks the screen: 21 UnifyAccountProfileActivity, 22 UnifyKefuActivity, 23
        // ActivityAction, 25 UnifyRegisterActivity, 26 UnifyResetPwdActivity, 27
        // UnifyScoreBatchActivity, and any other kind UnifyScoreListActivity.
        switch (this.kind) {
            case 21:
                UnifyAccountProfileActivity unifyAccountProfileActivity = (UnifyAccountProfileActivity) owner;
                int defaultType = UnifyAccountProfileActivity.defaultType;
                unifyAccountProfileActivity.hideProgressDialog();
                // Success shows the toast and then finishes the screen, while failure keeps it
                // open with an error toast.
                if (success) {
                    unifyAccountProfileActivity.toastSuccess(R.string.lib_plugins_ndzhyjzxcg);
                    unifyAccountProfileActivity.finish();
                    return;
                } else {
                    unifyAccountProfileActivity.toastError(R.string.lib_plugins_czcxcw);
                    return;
                }
            case 22:
                UnifyKefuActivity unifyKefuActivity = (UnifyKefuActivity) owner;
                // This branch ignores both the result and the success flag; it only arranges an
                // interstitial for the next resume and hides progress.
                Integer result = (Integer) obj;
                int kefuFlag = UnifyKefuActivity.DEFAULT_FLAG;
                unifyKefuActivity.showInterstitialNextResume();
                unifyKefuActivity.hideProgressDialog();
                return;
            case 23:
                ActivityAction activityAction = (ActivityAction) owner;
                // Only a failed result sets the PLG_TRY_APP_REVIEW_COUNT flag through setFlag.
                if (!success) {
                    activityAction.setFlag(1, "PLG_TRY_APP_REVIEW_COUNT", true);
                }
                int[] codes = AEMainActivity.tintColors;
                return;
            case 25:
                UnifyRegisterActivity unifyRegisterActivity = (UnifyRegisterActivity) owner;
                int registerFlag = UnifyRegisterActivity.DEFAULT_FLAG;
                unifyRegisterActivity.hideProgressDialog();
                // On failure obj carries the error text, so a null obj here throws
                // NullPointerException. On success a non-null obj replaces countdownSeconds, and a
                // null one keeps the current value.
                if (!success) {
                    unifyRegisterActivity.toastError(obj.toString());
                    return;
                }
                if (obj != null) {
                    unifyRegisterActivity.countdownSeconds = (Integer) obj;
                }
                unifyRegisterActivity.toastSuccess(R.string.lib_plugins_yzmfscg);
                // After the success toast, ExitAction kind 21 runs on the UI thread.
                unifyRegisterActivity.runOnSafeUiThread(new ExitAction(21, unifyRegisterActivity));
                return;
            case 26:
                UnifyResetPwdActivity unifyResetPwdActivity = (UnifyResetPwdActivity) owner;
                int resetDefault = UnifyResetPwdActivity.DEFAULT_ZERO;
                unifyResetPwdActivity.hideProgressDialog();
                // Same flow as the registration branch, but it writes countdown and posts
                // ExitAction kind 22.
                if (!success) {
                    unifyResetPwdActivity.toastError(obj.toString());
                    return;
                }
                if (obj != null) {
                    unifyResetPwdActivity.countdown = (Integer) obj;
                }
                unifyResetPwdActivity.toastSuccess(R.string.lib_plugins_yzmfscg);
                unifyResetPwdActivity.runOnSafeUiThread(new ExitAction(22, unifyResetPwdActivity));
                return;
            case 27:
                UnifyScoreBatchActivity unifyScoreBatchActivity = (UnifyScoreBatchActivity) owner;
                PagedResult pagedResult = (PagedResult) obj;
                // records keeps every page loaded so far, and the display list is rebuilt from all
                // of it on each successful load.
                ArrayList records = unifyScoreBatchActivity.items;
                unifyScoreBatchActivity.hideProgressDialog();
                if (!success) {
                    unifyScoreBatchActivity.toastError(R.string.lib_plugins_jzsjsb);
                    unifyScoreBatchActivity.finish();
                    return;
                }
                Integer page = unifyScoreBatchActivity.page;
                // The page advances before the comparison below, so that check uses the page just
                // counted.
                unifyScoreBatchActivity.page = Integer.valueOf(page.intValue() + 1);
                unifyScoreBatchActivity.totalPages = pagedResult.totalPages;
                // A ScoreRecord of kind 3 goes in ahead of each page's items, so every loaded page
                // in records starts with one.
                records.add(new ScoreRecord(3));
                records.addAll(pagedResult.items);
                ArrayList displayList = new ArrayList();
                // A kind 1 filler follows every sixth entry, counting the kind 3 entries. Example:
                // 14 entries give fillers after positions 6 and 12, for 16 entries in all.
                for (int index = 0; index < records.size(); index++) {
                    displayList.add(records.get(index));
                    // a filler entry after every sixth record
                    if ((index + 1) % 6 == 0) {
                        displayList.add(new ScoreRecord(1));
                    }
                }
                // Fewer than six entries get no filler from the loop, so one is added at the end.
                // At six or more, the loop has already added at least one.
                if (records.size() < 6) {
                    displayList.add(new ScoreRecord(1));
                }
                // A kind 2 entry is added only while page is below totalPages. Example: page 2 of
                // 3 adds it, and page 3 of 3 does not.
                if (unifyScoreBatchActivity.page.intValue() < unifyScoreBatchActivity.totalPages.intValue()) {
                    displayList.add(new ScoreRecord(2));
                }
                // The rebuilt list goes to the UI thread inside a DispatchRunnable of kind 5.
                unifyScoreBatchActivity.runOnSafeUiThread(new DispatchRunnable(5, unifyScoreBatchActivity, displayList));
                return;
            default:
                UnifyScoreListActivity unifyScoreListActivity = (UnifyScoreListActivity) owner;
                PagedResult pagedResult2 = (PagedResult) obj;
                ArrayList changes = unifyScoreListActivity.items;
                unifyScoreListActivity.hideProgressDialog();
                // Same layout as kind 27, except there is no per-page kind 3 entry, the list goes
                // out in a DispatchRunnable of kind 6, and a failure toasts and finishes the
                // screen.
                if (success) {
                    Integer listPage = unifyScoreListActivity.page;
                    unifyScoreListActivity.page = Integer.valueOf(listPage.intValue() + 1);
                    unifyScoreListActivity.totalPages = pagedResult2.totalPages;
                    changes.addAll(pagedResult2.items);
                    ArrayList displayList2 = new ArrayList();
                    // Example: 5 changes get no filler from this loop, so the size check adds one
                    // at the end. 6 changes get exactly one, after the sixth.
                    for (int index2 = 0; index2 < changes.size(); index2++) {
                        displayList2.add(changes.get(index2));
                        // a filler entry after every sixth change
                        if ((index2 + 1) % 6 == 0) {
                            displayList2.add(new ScoreChange(1));
                        }
                    }
                    if (changes.size() < 6) {
                        displayList2.add(new ScoreChange(1));
                    }
                    if (unifyScoreListActivity.page.intValue() < unifyScoreListActivity.totalPages.intValue()) {
                        displayList2.add(new ScoreChange(2));
                    }
                    unifyScoreListActivity.runOnSafeUiThread(new DispatchRunnable(6, unifyScoreListActivity, displayList2));
                    return;
                }
                unifyScoreListActivity.toastError(R.string.lib_plugins_jzsjsb);
                unifyScoreListActivity.finish();
                return;
        }
    }

    @Override // unnamed.VolumeListener
    public final void onVolumeChanged(float volume) {
        PlaybackHost playbackHost = (PlaybackHost) this.target;
        AudioSettings audioSettings = playbackHost.settingsHolder.settings;
        // The volume is written and apply(false) runs only when the value differs, so repeated
        // equal values skip apply, but refresh runs every time with the pending state.
        if (audioSettings.volume != volume) {
            audioSettings.volume = volume;
            audioSettings.apply(false);
        }
        playbackHost.refresh(playbackHost.pendingState);
    }

    @Override // unnamed.SampleWriter
    public final void writeSamples(long timeUs, SampleBuffer sampleBuffer) {
        Object owner = this.target;
        // kind 9 writes into the SampleSource's samples, and any other kind writes into the
        // Allocator's outputs cast to OutputSink[].
        switch (this.kind) {
            case 9:
                ShareUtils.writeSamples(timeUs, sampleBuffer, ((SampleSource) owner).samples);
                return;
            default:
                ShareUtils.writeSamples(timeUs, sampleBuffer, (OutputSink[]) ((Allocator) owner).outputs);
                return;
        }
    }

    /**
     * Passes input-method content to the receiver. On API 25 and above with flag bit 0 set, it
     * first requests permission on the source and returns false if that throws, then attaches the
     * content info to the extras. Returns true when performReceive returns null.
     */
    public final boolean commitContentCompat(ActivityAction activityAction, int flags, Bundle bundle) {
        PlaybackConnection playbackConnection = (PlaybackConnection) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentSource) activityAction.source).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentSource) activityAction.source).getInfo();
            // Copying leaves the caller's Bundle unchanged, and a null bundle starts as an empty
            // one.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        ContentSource source = (ContentSource) activityAction.source;
        ClipData clipData = new ClipData(source.getDescription(), new ClipData.Item(source.getUri()));
        ContentInfoBuilder builder;
        // API 31 and above builds through ActivityAction, while older levels fill
        // ContentInfoBuilderImpl directly. Both get the clip and the value 2, then share the link
        // URI and extras steps below.
        if (sdkInt >= 31) {
            builder = new ActivityAction(clipData, 2);
        } else {
            ContentInfoBuilderImpl contentInfoBuilderImpl = new ContentInfoBuilderImpl();
            builder = contentInfoBuilderImpl;
            contentInfoBuilderImpl.clip = clipData;
            contentInfoBuilderImpl.flags = 2;
        }
        builder.setLinkUri(source.getLinkUri());
        builder.setExtras(bundle);
        return ContentUtil.performReceive(playbackConnection, builder.build()) == null;
    }

    /**
     * Forwards the status and list unchanged to the ResultHandler target.
     */
    public final void deliverResult(QueryStatus status, List list) {
        ((ResultHandler) this.target).handleResult(status, list);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        int kind = this.kind;
        Object owner = this.target;
        // kind 12 draws the MaskableFrameLayout, and any other kind draws the NavigationView, both
        // onto the given canvas.
        switch (kind) {
            case 12:
                ((MaskableFrameLayout) owner).draw(canvas);
                return;
            default:
                ((NavigationView) owner).draw(canvas);
                return;
        }
    }

    @Override // unnamed.SafeRunnable
    public final void invoke(Object obj) {
        Object owner = this.target;
        // Kinds 0 to 4 choose the visitor method for codec settings, track selection params, video
        // size, a binding owner's codec settings, or a channel. Any other kind visits the target
        // as a List.
        switch (this.kind) {
            case 0:
                CodecSettings player = (CodecSettings) owner;
                ((Visitor) obj).visitCodec(player);
                return;
            case 1:
                TrackSelectionParams player2 = (TrackSelectionParams) owner;
                ((Visitor) obj).visitTrackParams(player2);
                return;
            case 2:
                VideoSizeNone player3 = (VideoSizeNone) owner;
                ((Visitor) obj).visitVideoSize(player3);
                return;
            case 3:
                ViewBinding binding = (ViewBinding) owner;
                ((Visitor) obj).visitCodec(binding.owner.codecSettings);
                return;
            case 4:
                ChannelInfo channel = (ChannelInfo) owner;
                ((Visitor) obj).visitChannel(channel);
                return;
            default:
                List list = (List) owner;
                ((Visitor) obj).visitList(list);
                return;
        }
    }

    /**
     * No type check happens here, so a target that does not match the kind surfaces only later as
     * a ClassCastException inside the callback.
     */
    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The same as {@link #onResult(Object, boolean)} with a result code. */
    public final void setResult(int code, boolean success) {
        // The code is boxed to Integer, which suits branches that cast obj to Integer, such as 22,
        // 25 and 26. Kind 27 and the default branch cast obj to PagedResult instead.
        onResult(code, success);
    }

    /** A decoded entry (kind 19) goes to the list builder. */
    @Override
    public final void onSet(Object value) {
        accept(value);
    }
}
