/*
 * Holds one friend row as it is read from or written to the friend table, and is immutable once
 * built. toEntity passes on only the account, alias and extension; relation and the valid flag
 * stay here for the table's filters.
 */
package com.netease.nimlib.friend;

import com.netease.nimlib.v2.friend.model.FriendEntity;

/**
 * A row of the account's friend table.
 */
public class FriendInfo {
    private final String account;
    private final String alias;
    private final String serverExtension;
    private final int relation;
    /**
     * Boxed, so unlike relation it may be null.
     */
    private final Integer validFlag;

    public FriendInfo(String account, String alias, String serverExtension, int relation, Integer validFlag) {
        this.account = account;
        this.alias = alias;
        this.serverExtension = serverExtension;
        this.relation = relation;
        this.validFlag = validFlag;
    }

    public FriendEntity toEntity() {
        return new FriendEntity(account, alias, serverExtension);
    }

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public int getRelation() {
        return relation;
    }

    public Integer getValidFlag() {
        return validFlag;
    }
}
