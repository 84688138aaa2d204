/*
 * A clickable text span that, when tapped, calls performAction on the delegate's a field with the
 * stored action, passing actionId in a Bundle under the key ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int actionId;
    public final qa delegate;
    public final int action;

    public AccessibilityClickableSpan(int actionId, qa delegate, int action) {
        this.actionId = actionId;
        this.delegate = delegate;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", actionId);
        delegate.a.performAction(action, bundle);
    }
}
