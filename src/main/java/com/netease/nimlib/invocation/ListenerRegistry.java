/*
 * Keeps every registered listener in one list, whatever its interface, and hands out the ones that
 * match a requested type.
 */
package com.netease.nimlib.invocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's listeners of SDK events, of every listener type.
 */
public final class ListenerRegistry {
    /**
     * Copy-on-write, so get() iterates a snapshot while other threads register or unregister.
     */
    private static final List<Object> LISTENERS = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static void register(Object listener) {
        // Null is ignored, and so is a listener equal to one already present.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(Object listener) {
        LISTENERS.remove(listener);
    }

    public static <T> List<T> get(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object listener : LISTENERS) {
            // A listener that implements several interfaces is returned for each of them.
            if (type.isInstance(listener)) {
                list.add(type.cast(listener));
            }
        }
        return list;
    }
}
