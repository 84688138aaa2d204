package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrolix.aextrator.activity.AEAboutUsActivity;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;

/**
 * Links of the about screen. Mode 0 opens the terms of service, mode 1 the privacy policy, any
 * other mode the public ICP filing site for the filing number shown.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final AEAboutUsActivity activity;
    public final int mode;

    public AboutClickListener(AEAboutUsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AdWebViewActivity.start(activity, activity.getApp().getTermsUrl(), null);
                return;
            case 1:
                AdWebViewActivity.start(activity, activity.getApp().getPrivacyUrl(), null);
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
                // No browser installed: the click does nothing.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
        }
    }
}
