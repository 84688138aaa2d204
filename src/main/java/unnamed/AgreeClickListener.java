/*
 * Click handler for a goods row that passes the tapped row view and its product to one of two pay
 * screens, chosen by kind. Kind 3 sends them to UnifyDonateActivity and kind 4 to
 * UnifyPayVipActivity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

/**
 * Taps on a goods row: kind 3 picks it on the donate screen, kind 4 on the VIP screen.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;
    public final ViewGroup itemView;
    public final ProductItem item;

    public AgreeClickListener(int kind, Object activity, ViewGroup itemView, ProductItem item) {
        this.kind = kind;
        this.activity = activity;
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // activity must be the screen that matches kind, or the cast throws
            // ClassCastException.
            case 3:
                ((UnifyDonateActivity) activity).onGoodsSelected(itemView, item);
                return;
            case 4:
                ((UnifyPayVipActivity) activity).selectGoods(itemView, item);
                return;
            // Other kinds ignore the tap.
            default:
                return;
        }
    }
}
