package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Arrays;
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
        return list == null ? null : map(list, transformer);
    }

    /**
     * Each element through the transformer, in order; null gives an empty list.
     */
    public static <A, B> List<B> map(List<A> list, Transformer<A, B> transformer) {
        return collect(list, false, transformer);
    }

    /**
     * Null results are left out when skipNull is set.
     */
    public static <A, B> List<B> collect(List<A> list, boolean skipNull, Transformer<A, B> transformer) {
        List<B> result = new ArrayList<>();
        if (list != null) {
            for (A item : list) {
                B value = transformer.transform(item);
                if (value != null || !skipNull) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> arrayToList(T[] items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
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
