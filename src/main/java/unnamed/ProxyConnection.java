package unnamed;

import android.content.ServiceConnection;

/**
 * A service connection that stands for another one; it is bound and unbound as it is, without
 * tracking (see {@link MultiHandler#bindTracked}).
 */
public interface ProxyConnection extends ServiceConnection {
}
