package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Back gesture callback of API 33 and above (index 1: the screen's own back handling).
 */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final BaseActivity3 activity;

    public BackCallbackAdapter(int kind, BaseActivity3 activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBackInvoked() {
        activity.onBackPressedCompaitble();
    }
}
