package io.dcloud.ads;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: listeners of any interface type that write each call down as "name" or
 * "name[args]", keeping the last call's arguments.
 */
public class Events {
    public final List<String> log = new ArrayList<>();
    public Object[] lastArgs;

    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // args is null for calls without arguments, so those are logged as the bare name.
            log.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            lastArgs = args;
            // Returning null suits the void listener methods; a method with a primitive return
            // type would throw here.
            return null;
        }));
    }
}
