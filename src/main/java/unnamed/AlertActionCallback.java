/*
 * Dialog button listener that closes the XgmPlayerActivity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.media.activity.XgmPlayerActivity;

/**
 * Button of XgmPlayerActivity's "format not supported" alert (kind 24): closes the player.
 */
public final class AlertActionCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final XgmPlayerActivity activity;

    public AlertActionCallback(int kind, XgmPlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every kind and every button end the same way: the player screen finishes.
        activity.finish();
    }
}
