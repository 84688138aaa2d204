package unnamed;

import com.garrolix.aextrator.activity.AEVideoExtractActivity;

/**
 * Steps of the online-extract screen. kind 0: show the banner; 1 (back, on the executor): stop
 * every stream still waiting or running, then close; 4 (UI thread, before the worker starts):
 * lock the list while the chosen streams are fetched. Streams left unchosen are taken out of the
 * run (state 5, shown as cancelled), since the worker takes every waiting stream.
 */
public class ExtractRunnable implements Runnable {
    public final AEVideoExtractActivity activity;
    public final int kind;

    public ExtractRunnable(AEVideoExtractActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.showBanner(activity.adLayout);
                break;
            case 1: {
                VideoAdapter adapter = activity.adapter;
                if (adapter != null && adapter.items != null) {
                    for (VideoSource s : adapter.items) {
                        // The worker and the engine check state 5 and stop (TaskLogger.wantToStop).
                        if (s.viewType == 0 && (s.state == 1 || s.state == 2)) {
                            s.state = 5;
                        }
                    }
                }
                activity.runOnSafeUiThread(activity::finish);
                break;
            }
            case 4: {
                VideoAdapter adapter = activity.adapter;
                if (adapter != null && adapter.items != null) {
                    for (VideoSource s : adapter.items) {
                        if (s.viewType == 0 && s.state == 1 && !s.selected) {
                            s.state = 5;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                activity.okButton.setEnabled(false);
                break;
            }
            default:
                break;
        }
    }
}
