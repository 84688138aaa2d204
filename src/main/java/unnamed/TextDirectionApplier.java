/*
 * Sets a StaticLayout builder's text direction from the TextView's own heuristic, obtained by
 * reflection.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionApplier extends TextLayoutApplier {

  @Override
  public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
    // FIRSTSTRONG_LTR is passed to ReflectionUtil.invoke as the fallback value.
    builder.setTextDirection((TextDirectionHeuristic) ReflectionUtil.invoke(
            textView,
            "getTextDirectionHeuristic",
            TextDirectionHeuristics.FIRSTSTRONG_LTR
    ));
  }

}
