package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Activity results of fragments: C queues the launches waiting for a result (oldest first), and
 * c finds a fragment by its who.
 */
public class r {

    public final ArrayDeque<LaunchedFragment> C = new ArrayDeque<>();
    /** Fragment lookup (this store). */
    public final r c = this;
    public final HashMap<String, Fragment> fragmentsByWho = new HashMap<>();

    /** The fragment with that who, or null. */
    public Fragment c(String who) {
        return fragmentsByWho.get(who);
    }
}
