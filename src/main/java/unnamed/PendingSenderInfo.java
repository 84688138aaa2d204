package unnamed;

import androidx.fragment.app.Fragment;

/**
 * An intent sender a fragment started and still waits on: the fragment, its internal name and the
 * request code it used.
 */
public final class PendingSenderInfo {
    public Fragment fragment;
    public String who;
    public int requestCode;
}
