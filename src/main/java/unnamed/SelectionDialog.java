package unnamed;

import android.widget.TextView;

/**
 * A choice field: the text view shows the entry picked from its list.
 */
public class SelectionDialog {
    public TextView selectedText;
}
