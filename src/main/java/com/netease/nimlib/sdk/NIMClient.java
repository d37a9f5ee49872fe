/*
 * Maps each service interface to one implementation created once at class load, and hands callers
 * a dynamic proxy that routes every call through ResponseHolder.invoke with its arguments and a
 * reflective call.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.v2.friend.FriendServiceImpl;
import com.netease.nimlib.v2.user.UserServiceImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(V2NIMFriendService.class, new FriendServiceImpl());
        SERVICES.put(V2NIMUserService.class, new UserServiceImpl());
    }

    private NIMClient() {
    }

    /**
     * The service's implementation, reached through a proxy that lets it answer each call through
     * that call's callbacks.
     */
    public static <T> T getService(Class<T> clazz) {
        Object impl = SERVICES.get(clazz);
        // A new proxy is built on each call; all proxies for one class share the same
        // implementation.
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                (proxy, method, args) -> ResponseHolder.invoke(args, () -> {
                    try {
                        return method.invoke(impl, args);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so the implementation's own Exception
                        // reaches ResponseHolder; an Error cause stays wrapped.
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                })));
    }
}
