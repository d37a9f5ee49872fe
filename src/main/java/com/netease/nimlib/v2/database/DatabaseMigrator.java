/*
 * Encrypts an account's plain V2 main database into its encrypted file when the SDK is
 * initialized, migration is enabled, and both a key and an account are present. migrate runs the
 * checks, times the copy through DatabaseEncryptor, and logs the duration and result. Both paths
 * come from V2MainDatabase.getDbPath and differ only by the encrypted flag.
 */
package com.netease.nimlib.v2.database;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.encrypt.DatabaseEncryptor;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.util.CallbackUtils;

import java.io.IOException;

public class DatabaseMigrator {
    public static void migrate(LoginInfo info) {
        // The conditions short-circuit left to right, so info is read only after the SDK is
        // initialized and migration is enabled.
        if (NimCore.isInitialized() && NimCore.isDatabaseMigrationEnabled() && isEncryptionNeeded(NimCore
                .getContext(), info.getAccount(), NimCore.getSdkOptions().databaseEncryptKey)) {
            NimApiLogger.logDatabase("--------- migrating... V2Main ---------");

            long beginTime = CallbackUtils.now();
            boolean success = false;
            try {
                String plainDbPath = V2MainDatabase.getDbPath(info.getAccount(), false);
                String encryptedDbPath = V2MainDatabase.getDbPath(info.getAccount(), true);
                DatabaseEncryptor.encrypt(NimCore.getContext(), info.getAccount(),
                        NimCore.getSdkOptions().databaseEncryptKey, plainDbPath, encryptedDbPath);
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            }

            NimApiLogger.logDatabase("--------- migrate duration " + (CallbackUtils.now() - beginTime) + "ms success "
                    + success + " Msg ---------");
        }
    }

    private static boolean isEncryptionNeeded(Context context, String account, String
            databaseEncryptKey) {
        // An empty key or account means no encryption, and the file checks are skipped; the logged
        // Key flag only reports whether a key was supplied.
        if (TextUtils.isEmpty(databaseEncryptKey) || TextUtils.isEmpty(account)) {
            NimApiLogger.logDatabase("--------- need not encrypt - V2Main --------- Key:" + (!TextUtils
                    .isEmpty(databaseEncryptKey)));
            return false;
        }
        NimApiLogger.logDatabase("--------- need encrypt - V2Main --------- Key:" + (!TextUtils.isEmpty
                (databaseEncryptKey)));
        String encryptedDbPath = V2MainDatabase.getDbPath(account, true);
        String plainDbPath = V2MainDatabase.getDbPath(account, false);
        // needEncrypt takes the encrypted path before the plain one, which is the reverse of
        // encrypt's argument order.
        return DatabaseEncryptor.needEncrypt(context, encryptedDbPath, plainDbPath);
    }

    public static boolean checkEncryptionNeeded(Context context, String account,
            String databaseEncryptKey) {
        return isEncryptionNeeded(context, account, databaseEncryptKey);
    }
}
