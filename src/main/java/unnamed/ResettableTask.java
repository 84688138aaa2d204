/*
 * Two-method contract: resetState restores a task's starting state and release frees it.
 */
package unnamed;

public interface ResettableTask {
    void release();

    void resetState();
}
