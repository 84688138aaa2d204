package unnamed;

import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEFtpServerActivity;

/**
 * A UI step; the owner's type and the index pick it: the FTP screen shows its ad (0), the
 * concat screen shows its list again after files were added (1), and the text viewer reports a
 * failed load with its code (11; the owner carries the viewer as its target).
 */
public final class UiRunnable implements Runnable {

    public final Object owner;
    public final int code;
    public final int index;

    public UiRunnable(Object owner, int index) {
        this(owner, 0, index);
    }

    public UiRunnable(Object owner, int code, int index) {
        this.owner = owner;
        this.code = code;
        this.index = index;
    }

    @Override
    public void run() {
        if (owner instanceof AEFtpServerActivity) {
            AEFtpServerActivity activity = (AEFtpServerActivity) owner;
            activity.showBanner(activity.adContainer);
        } else if (owner instanceof AEAudioConcatActivity) {
            ((AEAudioConcatActivity) owner).adapter.notifyDataSetChanged();
        } else if (owner instanceof MultiTypeHolder) {
            FileOpener opener = (FileOpener) ((MultiTypeHolder) owner).target;
            if (!opener.released) {
                opener.host.toastError(opener.host.getString(com.fuyou.aextrator.R.string.lib_common_cscw) + " (" + code + ")");
            }
        }
    }
}
