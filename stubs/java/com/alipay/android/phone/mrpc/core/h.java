// Stand-in for the Alipay mobile RPC library (mrpc), not served by any registry: services it
// creates answer every call with null; nothing is sent.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.Proxy;

/** Creates RPC service proxies. */
public class h {
    public h(Context context) {
    }

    /** A proxy of the service interface whose calls all return null (no network). */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service, aa config) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == args[0];
                            default:
                                return service.getName() + " stand-in";
                        }
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type.isPrimitive() && type != void.class) {
                        return 0;
                    }
                    return null;
                });
    }
}
