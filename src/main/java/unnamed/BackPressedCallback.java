package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press below API 33: hands it to the screen's own back handling.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final BaseActivity3 activity;

    public BackPressedCallback(BaseActivity3 activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.onBackPressedCompaitble();
    }
}
