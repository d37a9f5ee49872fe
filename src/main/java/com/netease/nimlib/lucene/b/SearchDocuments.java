/*
 * Derives the search text of an index entry, turning null text into an empty string so the index
 * receives a string.
 */
package com.netease.nimlib.lucene.b;

import com.netease.nimlib.v2.l.b.SearchIndexEntry;

/**
 * Search-index documents.
 */
public final class SearchDocuments {
    private SearchDocuments() {
    }

    /**
     * The text an index entry is searched by; null text indexes as "".
     */
    public static String searchText(SearchIndexEntry entry) {
        return entry.getText() == null ? "" : entry.getText();
    }
}
