/*
 * Binder-style callback interface for start, stop, finish and error events and an AdSignal result.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback2 extends IInterface {
    void onError();

    void onFinish();

    void onResult(AdSignal adSignal);

    void onStart();

    void onStop();
}
