/*
 * Moves an account's plain database file to its ".enc" path, resolving both paths through
 * BaseDatabase.resolvePath. needEncrypt says whether the move is due, and encrypt performs it by
 * copying and then deleting.
 */
package com.netease.nimlib.database.encrypt;

import android.content.Context;

import com.netease.nimlib.database.core.BaseDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Moves a plain database into its encrypted file.
 */
public final class DatabaseEncryptor {
    private DatabaseEncryptor() {
    }

    /**
     * Needed while the plain file exists and the encrypted one does not.
     */
    public static boolean needEncrypt(Context context, String encPath, String plainPath) {
        // Once encrypt has run, the plain file is gone, so this returns false and no second move
        // is attempted.
        return BaseDatabase.resolvePath(context, plainPath).exists() && !BaseDatabase.resolvePath(context, encPath).exists();
    }

    public static void encrypt(Context context, String account, String key, String plainPath, String encPath) throws IOException {
        File plain = BaseDatabase.resolvePath(context, plainPath);
        File enc = BaseDatabase.resolvePath(context, encPath);
        // Files.copy throws if the encrypted file already exists, leaving both files as they were.
        Files.copy(plain.toPath(), enc.toPath());
        // A failed delete leaves both files in place and is reported as an IOException.
        if (!plain.delete()) {
            throw new IOException("plain database not removed: " + plain);
        }
    }
}
