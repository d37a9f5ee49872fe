/*
 * Drops each account of a written user-record batch from a caller's map, in place.
 */
package com.netease.nimlib.user;

import java.util.Collection;
import java.util.HashMap;

/**
 * Steps run on batches of user records.
 */
public final class UserDBHelper {
    private UserDBHelper() {
    }

    /**
     * Takes the accounts of a written batch out of the map.
     */
    public static void removeAccounts(HashMap<Object, Object> map, Collection<Object> accounts) {
        for (Object account : accounts) {
            // Accounts the map lacks are ignored.
            map.remove(account);
        }
    }
}
