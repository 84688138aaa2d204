/*
 * Single-method callback; implementers receive a CallbackPayload through onResult.
 */
package unnamed;

public interface ResultCallback4
{
    public void onResult(CallbackPayload result);
}
