/*
 * SqlProgram that can also execute an insert returning a long, or an update/delete returning an
 * int.
 */
package unnamed;

public interface SqlStatement extends SqlProgram {
    long executeInsert();

    int executeUpdateDelete();
}
