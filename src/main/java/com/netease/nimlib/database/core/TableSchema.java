/*
 * Describes one table as an ordered list of versions, each with create statements and upgrade
 * statements. BaseDatabase calls create for a new database and upgrade for an older one.
 */
package com.netease.nimlib.database.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A table and the statements that create it at each version, or bring it there from the version before.
 */
public class TableSchema {
    private final String name;
    /**
     * Versions must be added in rising order, because create and upgrade read them in list order.
     */
    private final List<Version> versions = new ArrayList<>();

    public TableSchema(String name) {
        this.name = name;
    }

    public TableSchema addVersion(Version version) {
        versions.add(version);
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Creates the table as it is at the given database version.
     */
    void create(Database db, int version) {
        // Keeps the last listed version not above the target. For example, with versions 1, 5 and
        // 9, a create at 7 runs version 5's statements, and a target below 1 runs nothing.
        Version latest = null;
        for (Version v : versions) {
            if (v.version <= version) {
                latest = v;
            }
        }
        if (latest != null) {
            execAll(db, latest.getCreateStatements());
        }
    }

    /**
     * Runs each version's upgrade statements from just above oldVersion up to newVersion.
     */
    void upgrade(Database db, int oldVersion, int newVersion) {
        // from is the entry listed just before, whether or not it ran. With versions 1, 5 and 9,
        // old 3 and new 9, version 5 gets from 1 and version 9 gets from 5. The first version gets
        // null.
        Version from = null;
        for (Version v : versions) {
            if (v.version > oldVersion && v.version <= newVersion) {
                execAll(db, v.getUpgradeStatements(from));
            }
            from = v;
        }
    }

    private static void execAll(Database db, String[] statements) {
        for (String sql : statements) {
            db.exec(sql);
        }
    }

    public abstract static class Version {
        private final int version;

        public Version(int version) {
            this.version = version;
        }

        public abstract String[] getCreateStatements();

        public abstract String[] getUpgradeStatements(Version from);
    }
}
