/*
 * An immutable holder of one user account, fixed at construction.
 */
package com.netease.nimlib.user;

/**
 * A user's info, known by its account.
 */
public final class UserRef {
    private final String account;

    public UserRef(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
