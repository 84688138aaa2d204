/*
 * Handles clicks on the customer-service screen's buttons. Kind 0 reads the app config and starts
 * the activity's WeChat customer service, or falls back to e-mail. Any other kind opens a two-item
 * dialog whose choice goes to the activity's static e-mail or QQ contact helpers.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;

/**
 * Buttons of the customer-service screen: 0 starts the WeChat customer service when it is
 * configured (e-mail otherwise), 1 offers e-mail and QQ.
 */
public final class KefuClickListener implements View.OnClickListener {
    public final UnifyKefuActivity activity;
    public final int kind;

    public KefuClickListener(UnifyKefuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UnifyKefuActivity activity = this.activity;
        if (kind == 0) {
            com.alibaba.fastjson.JSONObject config = activity.getApp().config;
            // A null config sends the click to e-mail without reading either WeChat field.
            boolean weixin = config != null && StringUtils.isAnyNotEmpty(config.getString("wx_corp_id"), config.getString("wx_corp_kefu_url"));
            if (weixin) {
                activity.startWeixinKefu();
            } else {
                UnifyKefuActivity.contactByEmail(activity);
            }
            return;
        }
        // The order of the items is what the click handler relies on: index 0 is e-mail and any
        // other index is QQ.
        String[] items = {activity.getString(R.string.lib_plugins_email), activity.getString(R.string.lib_plugins_qq)};
        new AlertDialogBuilder(activity)
                .setTitle(R.string.lib_plugins_zxkf)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        UnifyKefuActivity.contactByEmail(activity);
                    } else {
                        UnifyKefuActivity.contactByQq(activity);
                    }
                })
                .create().show();
    }
}
