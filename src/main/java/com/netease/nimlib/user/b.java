package com.netease.nimlib.user;

/**
 * A user's info, known by its account.
 */
public final class b {
    private final String account;

    public b(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
