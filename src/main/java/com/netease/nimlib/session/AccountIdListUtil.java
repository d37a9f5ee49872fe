/*
 * Converts account-id lists to JSON array text and back using org.json, so a list of strings keeps
 * its order through a round trip.
 */
package com.netease.nimlib.session;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Account id lists kept as JSON array text.
 */
public final class AccountIdListUtil {
    private AccountIdListUtil() {
    }

    public static String listToString(List<String> accounts) {
        return new JSONArray(accounts).toString();
    }

    public static List<String> stringToList(String text) throws JSONException {
        // Throws JSONException when the text is not a JSON array, and the caller must handle it.
        JSONArray array = new JSONArray(text);
        List<String> accounts = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            accounts.add(array.getString(i));
        }
        return accounts;
    }
}
