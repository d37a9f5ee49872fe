/*
 * Immutable search request: a keyword plus two flags saying whether aliases and account ids are
 * matched.
 */
package com.netease.nimlib.sdk.v2.friend.option;

public class V2NIMFriendSearchOption {
    private final String keyword;
    /**
     * Both flags may be false, and nothing here rejects that combination or a null keyword.
     */
    private final boolean searchAlias;
    private final boolean searchAccountId;

    public V2NIMFriendSearchOption(String keyword, boolean searchAlias, boolean searchAccountId) {
        this.keyword = keyword;
        this.searchAlias = searchAlias;
        this.searchAccountId = searchAccountId;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isSearchAlias() {
        return searchAlias;
    }

    public boolean isSearchAccountId() {
        return searchAccountId;
    }
}
