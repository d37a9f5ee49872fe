/*
 * Runnable that hands off to DatabaseManager.closeAll when it runs.
 */
package com.netease.nimlib.database;

public final class DatabaseCloseTask implements Runnable {

    @Override
    public final void run() {
        DatabaseManager.closeAll();
    }
}
