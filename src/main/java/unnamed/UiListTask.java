package unnamed;

import android.view.View;

import com.garrolix.libs.android.plugins.login.activity.UnifyScoreBatchActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreListActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallActivity;

import java.util.ArrayList;

/**
 * Shows a loaded list on its screen: 5 score batches, 6 score changes, 7 score mall goods.
 */
public final class UiListTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final ArrayList list;

    public UiListTask(int kind, Object owner, ArrayList list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                UnifyScoreBatchActivity activity = (UnifyScoreBatchActivity) owner;
                activity.adapter.items = list;
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 6: {
                UnifyScoreListActivity activity = (UnifyScoreListActivity) owner;
                activity.adapter.items = list;
                activity.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                UnifyScoreMallActivity activity = (UnifyScoreMallActivity) owner;
                activity.goodsAdapter.items = list;
                activity.goodsAdapter.notifyDataSetChanged();
                activity.ordersButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
