package unnamed;

import android.graphics.Bitmap;

/**
 * Shares a page of the app's WeChat mini program with a preview image (on the UI thread).
 */
public final class MiniAppShareTask implements Runnable {
    public final ShareFileDialog dialog;
    public final String path;
    public final String title;
    public final Bitmap preview;

    public MiniAppShareTask(ShareFileDialog dialog, String path, String title, Bitmap preview) {
        this.dialog = dialog;
        this.path = path;
        this.title = title;
        this.preview = preview;
    }

    @Override
    public void run() {
        BaseActivity activity = dialog.activity;
        String appId = activity.getApp().shareWxMiniOriginId;
        LoginManager.getInstance().shareMiniProgramBitmap(activity, appId, path, title, preview);
    }
}
