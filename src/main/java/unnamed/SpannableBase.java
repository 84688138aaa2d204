package unnamed;

import android.text.Spannable;

/**
 * Base type for {@link Spannable} implementations.
 */
public abstract class SpannableBase implements Spannable {}
