package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Lets an object be used through an interface it does not implement: each call goes to the
 * object's public method of the same name and parameter types.
 */
public final class LogUtilsProxy {
    private LogUtilsProxy() {
    }

    public static Object wrap(Class<?> boundary, Object delegate) {
        if (delegate == null || boundary.isInstance(delegate)) {
            return delegate;
        }
        return Proxy.newProxyInstance(boundary.getClassLoader(), new Class<?>[]{boundary}, (proxy, method, args) -> {
            Method target = delegate.getClass().getMethod(method.getName(), method.getParameterTypes());
            try {
                return target.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        });
    }
}
