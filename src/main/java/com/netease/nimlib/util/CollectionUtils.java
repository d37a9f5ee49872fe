/*
 * Null-tolerant helpers over lists and collections; most treat a null input as empty, a few return
 * null or "null" instead. The mapping methods all end in collect's single loop, findFirst reads
 * its answer from indexOf, and mergeSorted takes its bounds from size so null lists merge as
 * empty. Predicates answer Boolean and only Boolean.TRUE counts as a match.
 */
package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // Unlike map, a null list gives null, so callers can tell no list from an empty one.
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
    public static <A, B> ArrayList<B> collect(List<A> list, boolean skipNull, Transformer<A, B> transformer) {
        ArrayList<B> result = new ArrayList<>();
        if (list != null) {
            for (A item : list) {
                B value = transformer.transform(item);
                // Without skipNull, null results are kept, so the output has one element per
                // input.
                if (value != null || !skipNull) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // The ArrayList copy is fully mutable, unlike the fixed-size view Arrays.asList returns.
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
            // A separator goes in only once something has been written, so leading elements whose
            // string is empty add none: ["", "a"] joined by "," gives "a".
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
        // For [a, b] this gives "size=2 [a, b]".
        return collection == null ? "null" : "size=" + collection.size() + " " + collection;
    }

    public static String format(Collection<?> collection) {
        return String.valueOf(collection);
    }

    @SuppressWarnings("unchecked")
    public static <A> String join(List<A> list, String separator, Transformer transformer) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            // A null list gives the empty string here, unlike the other join, which gives "null".
            return "";
        }
        for (A item : list) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            // With no transformer each item is appended by its own string form.
            sb.append(transformer == null ? item : transformer.transform(item));
        }
        return sb.toString();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list != null) {
            // Sorts in place; Collections.sort is stable, so equal elements keep their order.
            Collections.sort(list, comparator);
        }
    }

    /**
     * Removes in place every element the predicate answers true for.
     */
    public static <T> void removeIf(List<T> list, Transformer<T, Boolean> predicate) {
        if (list == null) {
            return;
        }
        // Removing through the iterator avoids skipped elements and
        // ConcurrentModificationException; the list must support Iterator.remove.
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            // A predicate answer of null or false keeps the element.
            if (Boolean.TRUE.equals(predicate.transform(iterator.next()))) {
                iterator.remove();
            }
        }
    }

    public static <T> List<T> filter(List<T> list, Transformer<T, Boolean> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (Boolean.TRUE.equals(predicate.transform(item))) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static <T> T findFirst(List<T> list, Transformer<T, Boolean> predicate) {
        int index = indexOf(list, predicate);
        // Null comes back both when nothing matches and when the matching element is itself null.
        return index < 0 ? null : list.get(index);
    }

    public static <T> int indexOf(List<T> list, Transformer<T, Boolean> predicate) {
        // The null check sits in the loop condition, so a null list ends the loop at once and
        // yields -1.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (Boolean.TRUE.equals(predicate.transform(list.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Elements grouped by their key in first-seen order; elements with a null key are left out when skipNull is set.
     */
    public static <T, K> Map<K, ArrayList<T>> groupBy(Collection<T> collection, boolean skipNull, Transformer<T, K> keyOf) {
        // LinkedHashMap keeps groups in the order their keys are first seen, and each group keeps
        // input order: keying ["ab", "b", "ac"] by first letter gives {a=[ab, ac], b=[b]}.
        Map<K, ArrayList<T>> groups = new LinkedHashMap<>();
        if (collection != null) {
            for (T item : collection) {
                K key = keyOf.transform(item);
                // Without skipNull, null-keyed elements form their own group under the null key.
                if (key == null && skipNull) {
                    continue;
                }
                ArrayList<T> group = groups.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(key, group);
                }
                group.add(item);
            }
        }
        return groups;
    }

    /**
     * Two lists each sorted by the comparator merged into a new sorted list of at most limit elements (0 for no limit).
     */
    public static <T> List<T> mergeSorted(List<T> first, List<T> second, int limit, Comparator<? super T> comparator) {
        List<T> result = new ArrayList<>();
        int i = 0;
        int j = 0;
        int firstSize = size(first);
        int secondSize = size(second);
        // Any limit of zero or below means no limit.
        while ((i < firstSize || j < secondSize) && (limit <= 0 || result.size() < limit)) {
            // Ties take from first, so equal elements keep first's before second's: merging [1, 3]
            // and [2, 3] with limit 3 takes 1, then 2, then the 3 from first, and stops at three.
            if (j >= secondSize || (i < firstSize && comparator.compare(first.get(i), second.get(j)) <= 0)) {
                result.add(first.get(i++));
            } else {
                result.add(second.get(j++));
            }
        }
        return result;
    }
}
