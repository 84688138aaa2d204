/*
 * Shows one selectable row for each enabled payment method ("ALIPAY_APP", "WECHAT_APP",
 * "GOOGLE_PLAY") and tracks the chosen method. Every constructor calls initView, which inflates
 * the rows, hides them, shows those that PayManager reports as enabled, and selects a default. Row
 * clicks go through PayMethodClickListener with a per-row tag. selectPayMethod repaints the rows,
 * stores the choice in payMethod and notifies onPayMethodChangedListener only on a real change.
 */
package com.garrolix.libs.android.plugins.pay.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;

import unnamed.ItemListener;
import unnamed.PayManager;
import unnamed.StringUtils;
import unnamed.PayMethodClickListener;

public class PaymentsLayout extends LinearLayout {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public ViewGroup wechatGroup = null;
    public ViewGroup aliGroup = null;
    public ViewGroup googleGroup = null;

    public ItemListener getOnPayMethodChangedListener() {
        return this.onPayMethodChangedListener;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * Holds the exact string last passed to selectPayMethod, including null.
     */
    public String payMethod = null;
    /**
     * Can only be set after construction, so the default selection made by initView never reaches
     * it.
     */
    public ItemListener onPayMethodChangedListener = null;

    public void setOnPayMethodChangedListener(ItemListener onPayMethodChangedListener) {
        this.onPayMethodChangedListener = onPayMethodChangedListener;
    }

    public PaymentsLayout(Context context) {
        super(context);
        initView();
    }

    public PaymentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PaymentsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PaymentsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * A selected row shows its check icon and uses the selected color; an unselected row hides the
     * icon and uses the deactive color. The group must contain tv_name and itv_icon views.
     */
    public final void updateItemState(ViewGroup group, boolean selected) {

        Resources lResources = getResources();

        int vip_active_color = lResources.getColor(R.color.lib_plugins_text_vip_selected);
        int vip_deactive_color = lResources.getColor(R.color.lib_plugins_text_vip_deactive);

        ImageView lImageView = (ImageView) group.findViewById(R.id.iv_icon);
        TextView lTextView = (TextView) group.findViewById(R.id.tv_name);
        IconTextView lIconTextView = (IconTextView) group.findViewById(R.id.itv_icon);

        if (selected) {
            lTextView.setTextColor(vip_active_color);
            lIconTextView.setTextColor(vip_active_color);
            lIconTextView.setVisibility(VISIBLE);
        } else {
            lTextView.setTextColor(vip_deactive_color);
            lIconTextView.setTextColor(vip_deactive_color);
            lIconTextView.setVisibility(GONE);
        }
    }

    public final void initView() {

        // Inflates into this layout itself, so the row lookups below search its new children.
        inflate(getContext(), R.layout.lib_plugins_widgets_payments, this);

        wechatGroup = (ViewGroup) findViewById(R.id.rl_pay_wx);
        aliGroup = (ViewGroup) findViewById(R.id.rl_pay_ali);
        googleGroup = (ViewGroup) findViewById(R.id.rl_pay_google);

        // All rows start hidden, so only enabled methods appear.
        wechatGroup.setVisibility(GONE);
        aliGroup.setVisibility(GONE);
        googleGroup.setVisibility(GONE);

        wechatGroup.setOnClickListener(new PayMethodClickListener(this, 0));
        aliGroup.setOnClickListener(new PayMethodClickListener(this, 1));
        googleGroup.setOnClickListener(new PayMethodClickListener(this, 2));

        // 默认选择支付方式
        String defaultPayMethod = null;

        PayManager payManager = PayManager.getInstance();

        // Default priority is "ALIPAY_APP", then "WECHAT_APP", then "GOOGLE_PLAY". A later method
        // becomes the default only if none was chosen before it, and with none enabled the default
        // stays null and no row is highlighted.
        boolean isOK = payManager.isPayMethodEnabled("ALIPAY_APP");
        if (isOK) {
            aliGroup.setVisibility(VISIBLE);
            defaultPayMethod = "ALIPAY_APP";
        }

        isOK = PayManager.getInstance().isPayMethodEnabled("WECHAT_APP");
        if (isOK) {
            wechatGroup.setVisibility(VISIBLE);
            if (StringUtils.isEmpty(defaultPayMethod)) {
                defaultPayMethod = "WECHAT_APP";
            }
        }

        isOK = PayManager.getInstance().isPayMethodEnabled("GOOGLE_PLAY");
        if (isOK) {
            googleGroup.setVisibility(VISIBLE);
            if (defaultPayMethod == null) {
                defaultPayMethod = "GOOGLE_PLAY";
            }
        }

        // Runs during construction, before any listener can be set, so it only paints the rows and
        // stores payMethod.
        selectPayMethod(defaultPayMethod);
    }

    /**
     * Clears all three rows first, so at most one row ends highlighted; none is highlighted for
     * null or an unknown string.
     */
    public final void selectPayMethod(String payMethod) {

        updateItemState(aliGroup, false);
        updateItemState(wechatGroup, false);
        updateItemState(googleGroup, false);

        if (payMethod != null) {
            String str = payMethod;
            switch (str) {
                case "ALIPAY_APP":
                    updateItemState(aliGroup, true);
                    break;
                case "WECHAT_APP":
                    updateItemState(wechatGroup, true);
                    break;
                case "GOOGLE_PLAY":
                    updateItemState(googleGroup, true);
                    break;
                default:
                    break;
            }
        }

        // 判断是否有更改
        boolean isChanged = false;
        // The comparison ignores case, and null never counts as a change although it is still
        // stored below. For example, switching from "ALIPAY_APP" to "GOOGLE_PLAY" fires the
        // listener, while reselecting the same method does not.
        if (payMethod != null && !payMethod.equalsIgnoreCase(this.payMethod)) {
            isChanged = true;
        }

        this.payMethod = payMethod;
        // 判断是否有更改
        if (isChanged && onPayMethodChangedListener != null) {
            // The second argument passed to the listener is always true here.
            onPayMethodChangedListener.onChanged(payMethod, true);
        }
    }
}
