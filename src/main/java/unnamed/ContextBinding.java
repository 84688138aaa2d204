/*
 * Pairs a context with a binding strategy, an action and a kind code. All four are final and set
 * once in the constructor.
 */
package unnamed;

import android.content.Context;

/**
 * A context bound with a strategy and an action.
 */
public final class ContextBinding {
    public final int kind;
    public final Context context;
    public final BindingStrategy strategy;
    public final BindingAction action;

    public ContextBinding(int kind, Context context, BindingStrategy strategy, BindingAction action) {
        this.kind = kind;
        this.context = context;
        this.strategy = strategy;
        this.action = action;
    }
}
