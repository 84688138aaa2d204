/*
 * Routes connections directly: one shared selector answers each non-null URI with a one-element
 * list holding Proxy.NO_PROXY and ignores connection failures.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/**
 * {@link ProxySelector} that prevents use of any proxies.
 */
public final class NoProxySelector extends ProxySelector {

  public static final NoProxySelector INSTANCE = new NoProxySelector();

  @Override
  public List<Proxy> select(URI uri) {
    // A null URI only logs a warning and yields null instead of a list.
    if (uri == null) {
      Counter.warn("uri must not be null");
      return null;
    }
    return CollectionUtil.singletonList(Proxy.NO_PROXY);
  }

  @Override
  public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
    // Do nothing.
  }

}
