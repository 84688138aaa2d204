package unnamed;

import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEAudioMixActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;

import java.util.Collections;

/**
 * Swaps two rows of a track list once their exchange animations have started. Kind 0 is the
 * concat screen, 1 the mix screen, 2 the older concat screen.
 */
public final class SwapRunnable implements Runnable {
    public final Object activity;
    public final int first;
    public final int second;
    public final int kind;

    public SwapRunnable(Object activity, int first, int second, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TaskAdapter adapter;
        switch (kind) {
            case 0:
                adapter = ((AEAudioConcatActivity) activity).adapter;
                break;
            case 1:
                adapter = ((AEAudioMixActivity) activity).templateAdapter;
                break;
            default:
                adapter = ((AEConcatActivity) activity).adapter;
        }
        Collections.swap(adapter.items, first, second);
        adapter.notifyDataSetChanged();
    }
}
