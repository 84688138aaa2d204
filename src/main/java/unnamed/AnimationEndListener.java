/*
 * Listens to the album picker's folder panel animation; start and repeat are ignored, and only the
 * end acts.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

/**
 * Hides the album picker's folder panel when its slide-out animation ends.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final AlbumPickerActivity activity;
    public final int mode;

    public AnimationEndListener(AlbumPickerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding only at the end keeps the panel drawn while it slides out; GONE also frees its
        // layout space.
        activity.foldersPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
