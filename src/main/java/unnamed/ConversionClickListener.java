/*
 * Click handler for the MP3-to-SLK screen that starts the conversion on that activity.
 */
package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;

/**
 * The MP3-to-SLK screen's start button (index 1).
 */
public final class ConversionClickListener implements View.OnClickListener {
    public final AEMp3ToSlkActivity activity;
    public final int index;

    public ConversionClickListener(AEMp3ToSlkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Every click calls startConversion, whichever view was clicked and whatever the index.
        activity.startConversion();
    }
}
