package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVideoExtractActivity;
import com.garrolix.libs.android.common.activity.ImageViewerActivity;
import com.garrolix.libs.android.common.activity.WebFileServerActivity;

/**
 * A UI step with a number; the index picks the owner and what it shows:
 * 1 the end of a video extraction (the number is how many files were extracted),
 * 7 the image pager moves to the number's page, 10 the web file server runs on the number's
 * port. Built with a resource and an image view it puts the placeholder picture in the view.
 */
public final class ScrollToIndexTask implements Runnable {

    public final Object owner;
    public final int value;
    public final int index;

    public ScrollToIndexTask(Object owner, int value, int index) {
        this.owner = owner;
        this.value = value;
        this.index = index;
    }

    /** Shows the drawable res in the image view. */
    public ScrollToIndexTask(int res, ImageView target) {
        this(target, res, -1);
    }

    @Override
    public void run() {
        switch (index) {
            case -1:
                ((ImageView) owner).setImageResource(value);
                return;
            case 1: {
                AEVideoExtractActivity activity = (AEVideoExtractActivity) owner;
                activity.hideProgressDialog();
                activity.adapter.notifyDataSetChanged();
                if (value > 0) {
                    activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                            activity.getString(R.string.lib_plugins_hd), new DismissClickListener(activity, 0));
                } else {
                    activity.alert(R.string.ts, R.string.clsb, R.string.qd);
                }
                return;
            }
            case 7:
                ((ImageViewerActivity) owner).viewPager.setCurrentItem(value, false);
                return;
            default: {
                WebFileServerActivity activity = (WebFileServerActivity) owner;
                String ip = activity.getLocalIp();
                activity.urlText.setText("http://" + (ip != null ? ip : "127.0.0.1") + ":" + value);
                activity.urlText.setVisibility(View.VISIBLE);
                activity.tipsText.setVisibility(View.VISIBLE);
                activity.stopButton.setVisibility(View.VISIBLE);
                activity.retryButton.setVisibility(View.GONE);
            }
        }
    }
}
