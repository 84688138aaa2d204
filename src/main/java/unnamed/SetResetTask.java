/*
 * Wraps a Set in BaseApi and, on resetState, notifies its listeners with ListenerAction.RESET.
 */
package unnamed;

import java.util.Set;

public final class SetResetTask extends BaseApi implements ResettableTask2 {

    @Override
    public final void resetState() {
        notifyListeners(ListenerAction.RESET);
    }

    public SetResetTask(Set set) {
        super(set);
    }
}
