package unnamed;

/** A mediation adapter for rewarded video (a library internal): it shows through its delegate. */
public class RewardedAdapter {
    public boolean flag;
    public RewardedAdapter delegate = this;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /** No mediation network is linked into this build, so there is never a video to show. */
    public void showVideo() {
        throw new IllegalStateException("no rewarded video loaded");
    }
}
