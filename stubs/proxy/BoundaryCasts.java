package proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Stand-in for androidx's boundary casts: a proxy of the interface forwarding to the object. */
public final class BoundaryCasts {
    /**
     * Takes a target object, unlike androidx, which takes an InvocationHandler.
     */
    public static Object castTo(Class<?> type, Object target) {
        if (target == null) return null;
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Method forward = target.getClass().getMethod(method.getName(), method.getParameterTypes());
            forward.setAccessible(true);
            try {
                return forward.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
