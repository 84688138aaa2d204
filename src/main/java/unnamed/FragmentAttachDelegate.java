/*
 * Passes each attachFragment call on to the wrapped fragment's onAttachFragment, so that fragment
 * can act as a FragmentAttachListener.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAttachDelegate implements FragmentAttachListener {

    public final Fragment fragment;

    public FragmentAttachDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attachFragment(Fragment fragment) {
        this.fragment.onAttachFragment(fragment);
    }
}
