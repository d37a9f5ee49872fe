/*
 * Accepts a map entry only when its key is non-null; the entry's value is not checked.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class e_2 implements Predicate {
    @Override // com.google.common.base.Predicate
    public final boolean apply(Object entry) {
        return ((Map.Entry) entry).getKey() != null;
    }
}
