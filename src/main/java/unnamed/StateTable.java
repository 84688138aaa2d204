package unnamed;

import java.util.HashMap;

/**
 * A table of states, copied from a template.
 */
public final class StateTable {
    public final HashMap states;

    public StateTable() {
        states = new HashMap();
    }

    public StateTable(StateTable template) {
        states = template == null ? new HashMap() : new HashMap(template.states);
    }
}
