package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEBeepingActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

public final class BeepingButtonListener implements View.OnClickListener {
  public final int action;
  public final FileActivityBase activity;

  public BeepingButtonListener(FileActivityBase activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    final FileActivityBase activity = this.activity;
    // Action 0 finishes this screen and, for VIP users or when recordAfterDone() is true, first
    // opens the history screen. Every other action posts ActivityTask (the export checks) to the UI
    // thread.
    switch (action) {
      case 0: {
        if (activity.isVip() || activity.recordAfterDone()) {
          activity.startActivity(new Intent(activity, AERecordActivity.class));
        }
        activity.finish();
        return;
      }
      default: {
        activity.runOnVersionSafeUiThread(new ActivityTask((AEBeepingActivity) activity, 8));
        return;
      }
    }
  }
}
