/*
 * Holds an owner, a callback and a value as plain Objects and casts them on use. Each instance
 * must therefore be built for one path: the score callbacks of an AdAppCompatActivity, or a
 * ShareFileDialog's bitmap load with String callback and value. A mismatched type throws
 * ClassCastException at the cast.
 */
package com.garrolix.libs.android.plugins.activity;

import android.graphics.Bitmap;

import com.garrolix.libs.android.plugins.listeners.OnLoadDataCallback;
import unnamed.BitmapLoader;
import unnamed.MiniAppShareTask;
import unnamed.ShareFileDialog;
import unnamed.BaseActivity;
import unnamed.UserInfo;

public final class MultiCallback implements OnLoadDataCallback, BitmapLoader.LoadListener {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object value;
    
    public MultiCallback(Object owner, Object callback, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.value = value;
    }
    
    @Override
    public final void onDataLoaded(Object data, boolean success) {
        switch (kind) {
            // Kind 0 reads data as an Integer for onScoreDeductedResult. Every other kind reads it
            // as a UserInfo for onScoreEnoughLoaded.
            case 0:
                ((AdAppCompatActivity) owner).onScoreDeductedResult((Runnable) callback, (Integer) value, success, (Integer) data);
                return;
            default:
                ((AdAppCompatActivity) owner).onScoreEnoughLoaded((Integer) value, (Runnable) callback, success, (UserInfo) data);
                return;
        }
    }
    
    /**
     * Shortcut for the score-enough path, since kind 1 reaches onScoreEnoughLoaded through the
     * default branch.
     */
    public MultiCallback(AdAppCompatActivity owner, Integer score, Runnable runnable) {
        kind = 1;
        this.owner = owner;
        value = score;
        callback = runnable;
    }
    
    public final void onBitmapLoaded(Bitmap bitmap) {
        ShareFileDialog owner = (ShareFileDialog) this.owner;
        String callback = (String) this.callback;
        String value = (String) this.value;
        BaseActivity activity = owner.activity;
        // The progress dialog is hidden first. Then a share task built from the dialog, both
        // Strings and the bitmap goes to runOnUiThread.
        activity.hideProgressDialog();
        activity.runOnUiThread(new MiniAppShareTask(owner, callback, value, bitmap));
    }

    /**
     * A bitmap load finished: a loaded bitmap goes on to {@link #onBitmapLoaded}; a failed one
     * only hides the progress dialog.
     */
    @Override
    public final void onLoadData(Object data, boolean success) {
        if (success && data instanceof Bitmap) {
            onBitmapLoaded((Bitmap) data);
            return;
        }
        ((ShareFileDialog) this.owner).activity.hideProgressDialog();
    }
}
