/*
 * Interface for loading and storing a list of records under a ContentKey, with a shared DEFAULT
 * helper.
 */
package unnamed;

import java.util.List;

public interface EntryStore {
    MultiRoleHelper DEFAULT = new MultiRoleHelper(8);

    List load(ContentKey key);
    
    void store(ContentKey key, List records);
}
