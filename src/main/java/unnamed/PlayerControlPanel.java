package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The playback controls of a player view: the player, the settings dialog, whether the controls
 * show, the names shown for track choices and the choice lists (groupInfo, holder).
 */
public class PlayerControlPanel extends FrameLayout {
    public wq1 player;
    public Dialog dialog;
    public boolean controllerVisible;
    public TrackNames trackNames = new TrackNames();
    public View anchorView;
    public Object groupInfo;
    public Object holder;

    public PlayerControlPanel(Context context) {
        super(context);
    }

    public void setControllerVisible(boolean visible) {
        controllerVisible = visible;
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Opens the choice list next to the anchor. */
    public void selectTrack(Object choices, View anchor) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The names shown for the settings rows. */
    public static final class TrackNames {
        public String[] names = new String[2];
    }
}
