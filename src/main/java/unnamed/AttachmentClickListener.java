package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;

/**
 * Taps on an attached image of the complaint form. Action 1 removes the attachment: its path
 * leaves the selection, its thumbnail leaves the form, and the add button shows again.
 */
public final class AttachmentClickListener implements View.OnClickListener {
    public final int action;
    public final AdComplaintActivity activity;
    public final String path;
    public final AppCompatImageView imageView;

    public AttachmentClickListener(int action, AdComplaintActivity activity, String path, AppCompatImageView imageView) {
        this.action = action;
        this.activity = activity;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 1: {
                activity.selectedFiles.remove(path);
                ((ViewGroup) activity.imagesLayout).removeView(imageView);
                activity.addImageView.setVisibility(activity.selectedFiles.size() >= 5 ? View.GONE : View.VISIBLE);
                return;
            }
            default:
                return;
        }
    }
}
