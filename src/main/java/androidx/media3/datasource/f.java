/*
 * Accepts any non-null object and rejects null, for use as a Guava predicate.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

public final class f implements Predicate {
    @Override // com.google.common.base.Predicate
    public final boolean apply(Object name) {
        return name != null;
    }
}
