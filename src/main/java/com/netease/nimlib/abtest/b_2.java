package com.netease.nimlib.abtest;

/** The A/B-test manager's listener types. */
public final class b_2 {
    private b_2() {
    }

    /** Handed the manager when a posted step of it runs. */
    public interface a_2 {
        void a(c_2 manager);
    }
}
