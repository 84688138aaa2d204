/*
 * Extends List with three more methods: a child-list getter, a value getter and clearAll.
 */
package unnamed;

import java.util.List;

public interface ListWrapper extends List {
    List getChildren();

    Object getValue();

    void clearAll();
}
