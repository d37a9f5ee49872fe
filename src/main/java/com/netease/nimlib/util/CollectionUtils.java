package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public interface Transformer<A, B> {
        B transform(A a);
    }

    /**
     * Each element through the transformer, in order; null stays null.
     */
    public static <A, B> List<B> transform(List<A> list, Transformer<A, B> transformer) {
        if (list == null) {
            return null;
        }
        List<B> result = new ArrayList<>(list.size());
        for (A a : list) {
            result.add(transformer.transform(a));
        }
        return result;
    }

    /**
     * The elements' strings joined by the separator; null gives "null".
     */
    public static String join(Collection<?> collection, String separator) {
        if (collection == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (Object o : collection) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(o);
        }
        return builder.toString();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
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
