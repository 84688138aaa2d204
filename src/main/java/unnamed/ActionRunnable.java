/*
 * Wraps one of several small actions as a Runnable so it can be handed on and run later. The three
 * constructors choose between two paths: a payload path that switches on kind and reads payload
 * and flag, and an owner path that reads owner and sometimes list. run() tests owner first, so the
 * same kind number means different things on each path.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;
import com.garrolix.libs.android.common.activity.SyncFilesRunnable;
import com.garrolix.libs.android.common.imagepicker.activity.CropImageActivity;

import java.util.List;

/**
 * Dispatches on kind; each case casts payload to the type that kind expects, so a mismatched
 * payload throws ClassCastException. Built with an owner instead, kind selects the owner's step:
 * for the file library sync (24) an item was appended to list; for the noise reduction screen 0
 * shows the banner, 1 lays out the preview for the new surface size, 2 starts the reduction.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean flag;
    /**
     * When non-null, run() ignores payload and flag entirely and takes the owner path, even though
     * the kind values overlap with the payload path.
     */
    public final Object owner;
    /**
     * Read only on the SyncFilesRunnable owner path, where its last index is the adapter position
     * reported as inserted; null when the two-argument owner constructor is used.
     */
    public final List list;

    public ActionRunnable(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.owner = null;
        this.list = null;
    }

    public ActionRunnable(Object owner, List list, int kind) {
        this.kind = kind;
        this.payload = null;
        this.flag = false;
        this.owner = owner;
        this.list = list;
    }

    /**
     * Leaves list null, so it fits only owners whose path never reads list, such as the
     * noise-reduction activity.
     */
    public ActionRunnable(Object owner, int kind) {
        this(owner, null, kind);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (owner != null) {
            runForOwner();
            return;
        }
        // Fields are copied into locals once; every case below reads these copies.
        int kind = this.kind;
        boolean flag = this.flag;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // Kind 0 passes flag straight to the static converter on the MP3-to-SLK activity.
                AEMp3ToSlkActivity.convertFiles((AEMp3ToSlkActivity) payload, flag);
                break;
            case 1:
                BaseActivity baseActivity = (BaseActivity) payload;
                AdManager.getInstance().notifyActivity(baseActivity, flag);
                break;
            case 2:
                // For kind 2 the payload must be a TaskLogger whose target is a PlayerWrapper; the
                // player core holds the flag and the listener set.
                PlayerWrapper playerWrapper = (PlayerWrapper) ((TaskLogger) payload).target;
                String platformTag = PlatformInfo.tag;
                PlayerCore playerCore = playerWrapper.player;
                // Only notify listeners when the flag actually changes
                if (playerCore.flagEnabled != flag) {
                    playerCore.flagEnabled = flag;
                    playerCore.listeners.sendEvent(23, new FlagChangedEvent(flag, 1));
                }
                break;
            case 3:
                CropImageActivity cropImageActivity = (CropImageActivity) payload;
                int defaultCode = CropImageActivity.DEFAULT_CODE;
                Intent intent = new Intent();
                Uri uri = cropImageActivity.sourceUri;
                // flag true builds a success result with the source URI, output size, oval choice
                // and output path under RESULT_OK (-1); this branch needs a non-null sourceUri and
                // outputFile.
                if (flag) {
                    intent.putExtra("KEY_IMAGE_URI", uri.toString());
                    intent.putExtra("KEY_IMAGE_OUT_WIDTH", cropImageActivity.outputWidth);
                    intent.putExtra("KEY_IMAGE_OUT_HEIGHT", cropImageActivity.outputHeight);
                    intent.putExtra("KEY_IMAGE_OUT_OVAL", cropImageActivity.outputOval);
                    intent.putExtra("KEY_IMAGE_OUT_PATH", cropImageActivity.outputFile.getAbsolutePath());
                    cropImageActivity.setResult(-1, intent);
                } else {
                    // On cancel the URI is added only when present, and the result is
                    // RESULT_CANCELED (0).
                    if (uri != null) {
                        intent.putExtra("KEY_IMAGE_URI", uri.toString());
                    }
                    cropImageActivity.setResult(0, intent);
                }
                // The activity finishes in both branches, which delivers whichever result was set
                // to its caller.
                cropImageActivity.finish();
                break;
            default:
                // Any kind other than 0 to 3 treats payload as a View and passes flag on to the
                // keyboard helper.
                ViewUtils.showKeyboard((View) payload, flag);
                break;
        }
    }

    private void runForOwner() {
        // For file sync kind is not consulted; the new item is the last element, so with list size
        // 5 the adapter is told position 4 was inserted.
        if (owner instanceof SyncFilesRunnable) {
            ((SyncFilesRunnable) owner).activity.selectedAdapter.notifyItemInserted(list.size() - 1);
            return;
        }
        // Any other owner must be the noise-reduction activity, or this cast throws
        // ClassCastException.
        AEAudioNoiseReduceActivity activity = (AEAudioNoiseReduceActivity) owner;
        switch (kind) {
            case 0:
                activity.showBanner(activity.adContainer);
                break;
            case 1:
                activity.updateDisplayRect();
                activity.executeScript();
                break;
            // Every kind other than 0 and 1 reaches this branch, not only 2.
            default:
                AEAudioNoiseReduceActivity.startNoiseReduction(activity);
                break;
        }
    }
}
