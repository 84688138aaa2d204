/*
 * Sends list item taps to the owner, chosen by kind. For kind 3 the tapped position goes to the
 * main screen's menu handler. The score lists check the tapped item and load another page only
 * when it is the "more" row, which has rank 2. The owner must be the activity type that its kind
 * expects, or the cast fails.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreBatchActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreListActivity;

/**
 * Item taps of a few lists: 3 the main screen's tool grid (by position), 9 and 10 the score
 * lists, where the "more" row (type 2) loads the next page.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch: 3 for the main menu and 9 for batch scores; 10 and any other kind take
     * the default branch.
     */
    public final int kind;
    public final Object owner;

    public ItemClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 3:
                AEMainActivity.handleMenuAction((AEMainActivity) owner, position);
                return;
            case 9: {
                // The item is fetched from the adapter, so an item of another type, or one with a
                // rank other than 2, is ignored.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ScoreRecord && ((ScoreRecord) item).getRank() == 2) {
                    ((UnifyScoreBatchActivity) owner).loadScores();
                }
                return;
            }
            // This branch handles kind 10, and any kind not listed above, as the score-change
            // list.
            default: {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ScoreChange && ((ScoreChange) item).getRank() == 2) {
                    ((UnifyScoreListActivity) owner).loadScores();
                }
            }
        }
    }
}
