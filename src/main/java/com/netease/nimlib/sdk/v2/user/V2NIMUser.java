/*
 * Immutable user that holds only an account id, stored without validation.
 */
package com.netease.nimlib.sdk.v2.user;

public class V2NIMUser {
    private final String accountId;

    public V2NIMUser(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
