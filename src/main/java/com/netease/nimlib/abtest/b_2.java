package com.netease.nimlib.abtest;

/** A/B-test results. */
public final class b_2 {
    private b_2() {
    }

    /** One result handed to the A/B-test manager. */
    public static final class a_2 {
    }
}
