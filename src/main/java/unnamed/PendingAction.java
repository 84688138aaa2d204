/*
 * Base for a deferred action tied to a HostComponent, a request code and an optional Bundle.
 * Subclasses report through canRun whether the action may run, and they do the work in run.
 */
package unnamed;

import android.os.Bundle;

public abstract class PendingAction
{
    public final HostComponent owner;
    public final HostComponent host;
    public final Bundle extras;
    public final int requestCode;
    public boolean done;
    public Boolean enabled;

    public PendingAction(HostComponent host, int i, Bundle bundle)
    {
        // owner and host start as the same object, and a new action is enabled and not done.
        owner = this.host = host;
        enabled = Boolean.TRUE;
        done = false;
        requestCode = i;
        extras = bundle;
    }

    public abstract boolean canRun();

    public abstract void run(ActionContext actionContext);
}
