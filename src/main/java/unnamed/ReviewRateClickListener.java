package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEMainActivity;

/**
 * "Rate now" button of the home screen's review prompt: remembers that the app was reviewed this
 * month and opens the app's store page.
 */
public final class ReviewRateClickListener implements DialogInterface.OnClickListener {
    public final AppConfig appConfig;
    public final ActivityAction prefs;
    public final String reviewedKey;
    public final AEMainActivity activity;
    public final Counter callback;

    public ReviewRateClickListener(AppConfig appConfig, ActivityAction prefs, String reviewedKey, AEMainActivity activity, Counter callback) {
        this.appConfig = appConfig;
        this.prefs = prefs;
        this.reviewedKey = reviewedKey;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prefs.put(Boolean.TRUE, reviewedKey, true);
        DeviceUtils.rateApp(activity);
    }
}
