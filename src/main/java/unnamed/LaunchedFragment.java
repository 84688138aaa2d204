package unnamed;

/**
 * An activity launched for a fragment: the fragment's who and the request code.
 */
public class LaunchedFragment {

    public final String who;
    public final int requestCode;

    public LaunchedFragment(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
