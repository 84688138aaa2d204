/*
 * Turns a tap on a pay method row into the method name the payments layout selects; the index
 * fixed when the listener is built picks the name.
 */
package unnamed;

import android.view.View;

import com.garrolix.libs.android.plugins.pay.widgets.PaymentsLayout;

/**
 * Pay method rows of the payments picker: 0 WeChat, 1 Alipay, 2 Google Play.
 */
public final class PayMethodClickListener implements View.OnClickListener {
    public final PaymentsLayout layout;
    public final int index;

    public PayMethodClickListener(PaymentsLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                layout.selectPayMethod("WECHAT_APP");
                return;
            case 1:
                layout.selectPayMethod("ALIPAY_APP");
                return;
            // Any index other than 0 or 1, a negative one included, selects Google Play.
            default:
                layout.selectPayMethod("GOOGLE_PLAY");
        }
    }
}
