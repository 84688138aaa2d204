package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AETTSActivity;

/**
 * Buttons of the text-to-speech screen. kind 0: the OK button creates the TTS job
 * (TtsActionRunnable 1).
 */
public class ClickListener2 implements View.OnClickListener {
    public final AETTSActivity activity;
    public final int kind;

    public ClickListener2(AETTSActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        new TtsActionRunnable(activity, 1).run();
    }
}
