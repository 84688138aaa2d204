/*
 * Abstract subclass that only passes its fragment and key unchanged to FragmentHelperBase2.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentHelperBase extends FragmentHelperBase2 {
   public FragmentHelperBase(Fragment fragment, String key) {
      super(fragment, key);
   }
}
