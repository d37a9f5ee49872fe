package com.netease.nimlib.superteam;

/**
 * A super team, described by its id.
 */
public final class d_2 {
    private final String id;

    public d_2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
