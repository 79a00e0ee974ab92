// Stand-in (stubs/) for Fabric API's Event: listeners in order, and an invoker that calls each of them.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** The invoker returns what the last listener returned. */
    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object result = null;
            for (T listener : List.copyOf(listeners)) {
                try {
                    result = method.invoke(listener, args);
                } catch (InvocationTargetException failure) {
                    throw failure.getCause();
                }
            }
            return result;
        });
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
