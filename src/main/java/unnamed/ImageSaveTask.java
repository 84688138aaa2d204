/*
 * Saves a bitmap under a given path and file name through the shared ImageSaveManager, using the
 * dialog's activity and that activity's app configuration, then dismisses the dialog.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageSaveTask implements Runnable {

    public final int kind;
    public final ImageSaveDialog dialog;
    public final String path;
    public final String fileName;
    public final Bitmap bitmap;

    /**
     * The bitmap reference is kept as given, so the caller's bitmap object is the one saved when
     * run() executes.
     */
    public ImageSaveTask(ImageSaveDialog dialog, String path, String fileName, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.path = path;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Every kind saves the image the same way.
        switch (this.kind) {
            case 0: {
                ImageSaveManager manager = ImageSaveManager.getInstance();
                FileActivityBase activity = this.dialog.activity;
                // The configuration is read from the activity's app when the task runs, not when
                // it was created.
                manager.saveImage(activity, activity.getApp().appConfig, this.path, this.fileName, this.bitmap);
                // Dismissal comes after saveImage returns, so the dialog stays visible for the
                // whole save; if saveImage throws, the dialog is not dismissed.
                this.dialog.dismiss();
                break;
            }
            case 1: {
                ImageSaveManager manager = ImageSaveManager.getInstance();
                FileActivityBase activity = this.dialog.activity;
                manager.saveImage(activity, activity.getApp().appConfig, this.path, this.fileName, this.bitmap);
                this.dialog.dismiss();
                break;
            }
            case 2: {
                ImageSaveManager manager = ImageSaveManager.getInstance();
                FileActivityBase activity = this.dialog.activity;
                manager.saveImage(activity, activity.getApp().appConfig, this.path, this.fileName, this.bitmap);
                this.dialog.dismiss();
                break;
            }
            default: {
                ImageSaveManager manager = ImageSaveManager.getInstance();
                FileActivityBase activity = this.dialog.activity;
                manager.saveImage(activity, activity.getApp().appConfig, this.path, this.fileName, this.bitmap);
                this.dialog.dismiss();
                break;
            }
        }
    }
}
