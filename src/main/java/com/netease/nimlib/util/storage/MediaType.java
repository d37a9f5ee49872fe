/*
 * Media kinds, each carrying the directory name PathEncoder puts its files under, such as "image"
 * for TYPE_IMAGE.
 */
package com.netease.nimlib.util.storage;

/**
 * The kinds of file the SDK stores, each in its own directory.
 */
public enum MediaType {
    TYPE_AUDIO("audio"),
    TYPE_IMAGE("image"),
    TYPE_VIDEO("video"),
    TYPE_FILE("file");

    private final String directory;

    MediaType(String directory) {
        this.directory = directory;
    }

    public String getDirectory() {
        return directory;
    }
}
