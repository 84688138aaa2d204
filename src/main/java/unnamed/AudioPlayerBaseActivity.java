/*
 * Base audio-playback screen that drives a native player by sending numeric commands with the app
 * object, and mirrors the player in a pause button, two time labels and a seek bar. seekTo,
 * setPaused, togglePlayback and setBeepEnabled update a local field, send a command and post a
 * task through runOnSafeUiThread. The player's callbacks onCurrentTime and onAllTime post tasks
 * the same way. updateTimeViews reads the shared fields paused, currentTime and allTime, and uses
 * views that are only looked up in onActivityCreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.plugins.utils.Bunker;
import com.garrolix.media.listeners.OnPlayerCallback;
import com.garrolix.media.sdl.SDLActivity;

public abstract class AudioPlayerBaseActivity extends SDLActivity implements OnPlayerCallback {

    public View controlsView;
    public IconTextView pauseButton = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public AppCompatSeekBar timeSeekBar = null;

    public boolean paused = false;
    public boolean beepEnabled = false;
    /**
     * Negative means no total yet. onAllTime only replaces it with a value of 0 or more, and
     * onActivityCreated sets 359999 if it is still negative after setup.
     */
    public double allTime = -1.0;
    public double currentTime = 0.0;

    static {
        // Reading the handler makes sure its class is initialized
        Thread.UncaughtExceptionHandler handler = CrashHandler.instance;
    }

    // Native player commands: 1 toggles pause, 14 stops, 12 seeks, 19 sets pause, 20 sets beeping
    public final void stopPlayback() {
        this.paused = false;
        AEApp app = getApp();
        boolean loaded = NativeMediaExecutor.loaded;
        com.garrolix.media.cu.fsuev(app, 14);
    }

    public final void seekTo(double time) {
        // Stored before the UI task is posted and command 12 is sent, so anything reading
        // currentTime sees the new position.
        this.currentTime = time;
        runOnSafeUiThread(new ActivityTask(this, 0));
        AEApp app = getApp();
        boolean loaded = NativeMediaExecutor.loaded;
        com.garrolix.media.cu.fsued(app, 12, time);
    }

    public final void setBeepEnabled(boolean enabled) {
        this.beepEnabled = enabled;
        AEApp app = getApp();
        // Command 20 takes the flag as a double, 1.0 for on and 0.0 for off; setPaused uses the
        // same encoding for command 19.
        double value = this.beepEnabled ? 1.0 : 0.0;
        boolean loaded = NativeMediaExecutor.loaded;
        com.garrolix.media.cu.fsued(app, 20, value);
        runOnSafeUiThread(new BeepingActivityTask((AEAudioBeepingActivity) this, 5));
    }

    /**
     * Callers pass true to pause playback, as before an export, and false to resume it.
     */
    public final void setPaused(boolean paused) {
        this.paused = paused;
        AEApp app = getApp();
        double value = paused ? 1.0 : 0.0;
        boolean loaded = NativeMediaExecutor.loaded;
        com.garrolix.media.cu.fsued(app, 19, value);
        runOnSafeUiThread(new ActivityTask(this, 0));
    }

    public final void togglePlayback() {
        // Flipped locally because command 1 carries no value, so this flag stays correct only if
        // it matched the player before the call.
        this.paused = !this.paused;
        AEApp app = getApp();
        boolean loaded = NativeMediaExecutor.loaded;
        com.garrolix.media.cu.fsuev(app, 1);
        runOnSafeUiThread(new ActivityTask(this, 1));
    }

    public final void updateTimeViews() {
        // Times are floored to whole seconds for the label and the bar, so 75.9 gives 75 and
        // progress 75. The total label is formatted from the raw double, while the bar's max uses
        // its floor, so 359999.0 gives max 359999.
        int i = (int) Math.floor(this.currentTime);
        this.currentTimeView.setText(TextFormat.formatSeconds(i));
        this.timeSeekBar.setProgress(i);

        int i2 = (int) Math.floor(this.allTime);
        this.allTimeView.setText(TextFormat.formatDuration(this.allTime));
        this.timeSeekBar.setMax(i2);

        this.pauseButton.setText(this.paused ? R.string.ion_ios_play : R.string.ion_ios_pause);
    }

    @Override
    public void onCurrentTime(double time, boolean finished) {
        runOnSafeUiThread(new SplitTask(this, time, 13));
    }

    @Override
    public final void onAllTime(double allTime) {
        // Negative totals are ignored, which keeps the earlier value and seek bar max in place.
        if (allTime >= 0.0) {
            this.allTime = allTime;
            runOnSafeUiThread(new ActivityTask(this, 1));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Bunker.f0018(getApp());

        super.onActivityCreated(bundle);

        initToolbar();
        setLoop(true);
        this.pauseButton = getView(R.id.itv_pause);
        this.currentTimeView = getView(R.id.tv_current_time);
        this.allTimeView = getView(R.id.tv_all_time);
        this.timeSeekBar = getView(R.id.acsb_time);
        this.controlsView = getView(R.id.cl_controls);

        this.pauseButton.setOnClickListener(new ClickDispatcher(10, this));
        this.timeSeekBar.setOnSeekBarChangeListener(new SeekBarListener2(0, this));

        // No total arrived during setup, so 359999 seconds is applied through onAllTime to give
        // the seek bar a range.
        if (this.allTime < 0.0) {
            onAllTime(359999.0);
        }

        Analytics.checkPoint(this, "point_215");
    }

    @Override
    public final void finish() {
        setLoop(false);
        AEApp app = getApp();
        boolean loaded = NativeMediaExecutor.loaded;
        com.garrolix.media.cu.fsuev(app, 14);
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // Sends the same stop as finish, but calls neither the superclass handler nor finish.
        setLoop(false);
        AEApp app = getApp();
        boolean loaded = NativeMediaExecutor.loaded;
        com.garrolix.media.cu.fsuev(app, 14);
    }
}
