/*
 * A dialog that shows a spinner above one line of text. The two-argument constructor applies only
 * the theme and leaves progressBar and messageView null for the caller to build. The one-argument
 * constructor builds a centred vertical layout with white default text on the transparent theme.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fuyou.aextrator.R;

/**
 * The screens' loading dialog: a spinner over one line of text. BaseActivity3 builds the views
 * itself; the one-argument constructor builds a plain version.
 */
public class LoadingDialog extends Dialog {
    public ProgressBar progressBar = null;
    public TextView messageView = null;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context) {
        this(context, R.style.LibCommonTransparentDialog);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(getContext());
        messageView = new TextView(getContext());
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.lib_common_jzz);
        layout.addView(progressBar);
        layout.addView(messageView);
        setContentView(layout);
        // Neither the back key nor a touch outside closes the dialog, so whatever shows it must
        // also dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showProgressDialog() {
        show();
    }
}
