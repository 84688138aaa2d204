package unnamed;

import android.content.DialogInterface;

/**
 * A dialog was cancelled; the index picks the owner: 0 the album picker's storage choice (the
 * refresh spinner stops), 1 the volume dialog and 2 the tag dialog (nothing is kept), 4 the
 * captcha dialog (its callback is told the captcha was not passed).
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int index;
    public final Object owner;

    public DialogCancelListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (index) {
            case 0:
                ((com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity) owner)
                        .refreshLayout.setRefreshing(false);
                return;
            case 4: {
                CaptchaDialog captcha = (CaptchaDialog) owner;
                if (captcha.callback != null) {
                    captcha.callback.onResult(false, null);
                }
                return;
            }
            default:
                // 1, 2: the dialog's changes are simply dropped
        }
    }
}
