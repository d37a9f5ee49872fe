/*
 * Immutable holder of the login account; the value is stored as given.
 */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;

    public LoginInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
