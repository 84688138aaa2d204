/*
 * Three markers for a coroutine's suspension and resumption state.
 */
package unnamed;

public enum CoroutineState{
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private CoroutineState() {
    }
}
