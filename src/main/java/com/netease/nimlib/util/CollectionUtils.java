package com.netease.nimlib.util;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public interface Transformer<A, B> {
        B transform(A a);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * "[a, b]" with the size, for logs; "null" for no collection.
     */
    public static String describe(Collection<?> collection) {
        return collection == null ? "null" : "size=" + collection.size() + " " + collection;
    }

    public static String format(Collection<?> collection) {
        return String.valueOf(collection);
    }

    @SuppressWarnings("unchecked")
    public static <A> String join(List<A> list, String separator, Transformer transformer) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (A item : list) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(transformer == null ? item : transformer.transform(item));
        }
        return sb.toString();
    }
}
