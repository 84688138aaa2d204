package unnamed;

import java.security.PrivilegedExceptionAction;

/**
 * A {@link PrivilegedExceptionAction} that wraps the call to {@code ReflectiveAccess.obtain()}.
 */
public final class PrivilegedInvoker implements PrivilegedExceptionAction<Object> {
  /** Shared instance used as the receiver of {@code AccessController.doPrivileged(...)}. */
  public static final PrivilegedInvoker INSTANCE = new PrivilegedInvoker();

  @Override
  public Object run() throws IllegalAccessException {
    // run() declares only IllegalAccessException, so obtain() can throw no other checked
    // exception.
    return ReflectiveAccess.obtain();
  }
}
