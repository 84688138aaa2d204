package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrolix.aextrator.activity.AEWelcomeActivity;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;

/**
 * A link inside the terms prompt of the welcome screen. Kind 0 opens the terms of service, kind 1
 * the privacy policy, each in the web view titled with the link text.
 */
public final class TermsLinkSpan extends ClickableSpan {
    public final AEWelcomeActivity activity;
    public final String title;
    public final int kind;

    public TermsLinkSpan(AEWelcomeActivity activity, String title, int kind) {
        this.activity = activity;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        switch (kind) {
            case 0:
                AdWebViewActivity.start(activity, activity.getApp().getTermsUrl(), title);
                return;
            default:
                AdWebViewActivity.start(activity, activity.getApp().getPrivacyUrl(), title);
                return;
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
