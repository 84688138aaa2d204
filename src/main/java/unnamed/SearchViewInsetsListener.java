/*
 * Forwards both window-inset callbacks to static methods of the stored SearchView and passes their
 * results back unchanged. The two-argument form goes to SearchView.h and the form with relative
 * padding goes to SearchView.g.
 */
package unnamed;

import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements ViewUtils.OnApplyWindowInsetsListener, im1 {
   public final SearchView searchView;

   public SearchViewInsetsListener(SearchView searchView) {
      this.searchView = searchView;
   }

   @Override
   public ov2 onApplyWindowInsets(View view, ov2 insets) {
      return SearchView.h(this.searchView, view, insets);
   }

   @Override
   public ov2 onApplyWindowInsets(View v, ov2 insets, ViewUtils.RelativePadding padding) {
      return SearchView.g(this.searchView, v, insets, padding);
   }
}
