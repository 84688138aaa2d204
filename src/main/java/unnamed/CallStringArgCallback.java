package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;

/**
 * Result of XgmPlayerActivity's rare-format decode (kind 4): the decoded file becomes the file to
 * play; a failed decode ends in the "format not supported" alert.
 */
public final class CallStringArgCallback implements ItemListener {
    public final int kind;
    public final XgmPlayerActivity activity;

    public CallStringArgCallback(int kind, XgmPlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, boolean success) {
        if (success && result instanceof File) {
            activity.scriptFilePath = ((File) result).getAbsolutePath();
        } else {
            activity.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertActionCallback(24, activity));
        }
    }
}
