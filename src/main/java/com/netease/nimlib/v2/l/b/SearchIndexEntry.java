/*
 * Immutable holder for a single string, set in the constructor and returned unchanged by getText.
 */
package com.netease.nimlib.v2.l.b;

/**
 * A message's entry in the local search index: the text it is found by.
 */
public final class SearchIndexEntry {
    private final String text;

    public SearchIndexEntry(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
