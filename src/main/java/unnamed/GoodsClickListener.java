package unnamed;

import android.view.View;

import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallActivity;

/**
 * Clicks on a score-mall goods row: the exchange button (0) and the row (1) both open the goods'
 * cart page.
 */
public final class GoodsClickListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final ProductItem item;
    public final int index;

    public GoodsClickListener(ListItemBinder binder, ProductItem item, int index) {
        this.binder = binder;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        UnifyScoreMallActivity.openCart((UnifyScoreMallActivity) binder.host, item);
    }
}
