package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;

/**
 * Loading dialog with room for an ad (lib_plugins_dialog_ad_loading: ll_ad, pb_progress,
 * tv_progress). BaseActivity fills the views itself; the one-argument constructor does it here.
 */
public class AdLoadingDialog extends Dialog {
    public ViewGroup adContainer = null;
    public TextView progressText = null;
    /** When the dialog was last shown, in milliseconds. */
    public long startTime = 0L;
    public Activity activity = null;

    public AdLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AdLoadingDialog(Activity activity) {
        this(activity, R.style.LibCommonTransparentDialog);
        this.activity = activity;
        setContentView(R.layout.lib_plugins_dialog_ad_loading);
        adContainer = findViewById(R.id.ll_ad);
        progressText = findViewById(R.id.tv_progress);
        progressText.setText(R.string.lib_common_jzz);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        startTime = System.currentTimeMillis();
        super.show();
    }
}
