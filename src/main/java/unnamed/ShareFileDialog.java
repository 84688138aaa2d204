package unnamed;

/**
 * A share action started from a screen: the screen is where progress and results are shown.
 */
public class ShareFileDialog {
    public final BaseActivity activity;

    public ShareFileDialog(BaseActivity activity) {
        this.activity = activity;
    }
}
