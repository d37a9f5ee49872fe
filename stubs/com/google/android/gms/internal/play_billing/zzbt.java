// Stand-in for Play Billing's shaded ImmutableList: zzk() is its empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzbt {
    private zzbt() {
    }

    public static List<Object> zzk() {
        return Collections.emptyList();
    }
}
