package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> arrayToList(T[] items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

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

    public interface Transformer<A, B> {
        B transform(A src);
    }
}
