package unnamed;

public final class ActivityTask implements Runnable {
    public final AudioPlayerBaseActivity audioPlayerBaseActivity;
    public final int action;

    public ActivityTask(AudioPlayerBaseActivity audioPlayerBaseActivity, int action) {
        this.action = action;
        this.audioPlayerBaseActivity = audioPlayerBaseActivity;
    }

    @Override
    public final void run() {
        if (this.action == 0) {
            this.audioPlayerBaseActivity.updateTimeViews();
        } else {
            this.audioPlayerBaseActivity.updateTimeViews();
        }
    }
}
