/*
 * Holds a super-team id fixed at construction; toString gives that id itself, null included.
 */
package com.netease.nimlib.superteam;

/**
 * A super team, described by its id.
 */
public final class SuperTeamRef {
    private final String id;

    public SuperTeamRef(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
