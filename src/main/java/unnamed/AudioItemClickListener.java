/*
 * One listener type serves four screens: the constructor used sets index, owner and item, and
 * onClick casts owner and item back to the types that index implies.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AECropActivity;
import com.garrolix.libs.android.plugins.ad.activity.AppRecommendActivity;

/**
 * Click listener of several owners, picked by index: 11 forwards a concat-screen menu action view
 * to the menu handler, 12 opens the crop screen's ad item, 29 opens a recommended-app row, and
 * a tags-screen row opens the tag editor for its file.
 */
public final class AudioItemClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;
    public final Object item;

    public AudioItemClickListener(int index, AEConcatActivity activity, MenuItem menuItem) {
        this.index = index;
        this.owner = activity;
        this.item = menuItem;
    }

    public AudioItemClickListener(int index, AECropActivity activity, AdInfo adInfo) {
        this.index = index;
        this.owner = activity;
        this.item = adInfo;
    }

    /**
     * Index -1 matches no case, so clicks reach the default branch and open the tag dialog for
     * this row's item.
     */
    public AudioItemClickListener(ListItemBinder binder, int position, TagItem tagItem) {
        this.index = -1;
        this.owner = binder;
        this.item = tagItem;
    }

    /**
     * Callers pass 29 here; that branch expects the binder's host to be an AppRecommendActivity.
     */
    public AudioItemClickListener(int index, ListItemBinder binder, RecommendApp app) {
        this.index = index;
        this.owner = binder;
        this.item = app;
    }

    @Override
    public void onClick(View view) {
        // Casts rely on the constructor pairing: 11 needs an AEConcatActivity with a MenuItem, 12
        // an AECropActivity with an AdInfo; a mismatched index throws ClassCastException at click
        // time.
        switch (index) {
            case 11:
                ((AEConcatActivity) owner).onOptionsItemSelected((MenuItem) item);
                break;
            case 12:
                AdInfo.open((AECropActivity) owner, (AdInfo) item);
                break;
            case 29:
                // The activity comes from the binder's host, not from the owner itself.
                AppRecommendActivity.handleRecommendClick((AppRecommendActivity) ((ListItemBinder) owner).host, (RecommendApp) item);
                break;
            default:
                ListItemBinder binder = (ListItemBinder) owner;
                AEAudioTagActivty.openTagDialog((AEAudioTagActivty) binder.host, (TagItem) item);
                break;
        }
    }
}
