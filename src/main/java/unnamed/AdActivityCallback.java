package unnamed;

import android.view.ViewGroup;

/**
 * What a welcome presenter asks of its screen.
 */
public interface AdActivityCallback {
    ViewGroup getAdContainer();

    void initView();

    void onPermissionSuccess();

    void showErrorDialogAndExit(int resId);

    void showErrorDialogAndExit(String message);
}
