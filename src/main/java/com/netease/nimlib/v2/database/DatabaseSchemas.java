/*
 * Describes the V2 main database tables as versioned TableSchema definitions and the SQL that
 * creates or upgrades them. getSchemas passes three tables, together with the overall version from
 * getVersion, to the database opener. Each table registers one TableSchema.Version for each schema
 * version that changed it, supplying create statements and upgrade statements. The topic and
 * trusted-interval DDL is built by public helpers that take the table name, so the same layout can
 * be produced under another name.
 */
package com.netease.nimlib.v2.database;

import com.netease.nimlib.database.core.TableSchema;

public class DatabaseSchemas {
    public static TableSchema[] getSchemas() {
        return new TableSchema[]{conversationSchema(), topicSchema(), trustedIntervalSchema()};
    }

    /**
     * 3 equals the highest Version number registered below, the one that introduces the topic and
     * topic_trusted_interval tables.
     */
    public static int getVersion() {
        return 3;
    }

    private static TableSchema conversationSchema() {
        // Version 1 is the first conversation layout, keyed by conversation_id, with an index on
        // conversation_id plus sort_order.
        return new TableSchema("conversation").addVersion(new TableSchema.Version(1) {
            @Override
            public String[] getCreateStatements() {
                return new String[]{
                        "CREATE TABLE IF NOT EXISTS conversation (conversation_id TEXT PRIMARY " +
                                "KEY," +
                                "type INTEGER," +
                                "stick_top INTEGER," +
                                "group_ids TEXT," +
                                "local_extension TEXT," +
                                "server_extension TEXT," +
                                "last_message BLOB," +
                                "last_message_status INTEGER," +
                                "unread_count INTEGER," +
                                "create_time INTEGER," +
                                "sort_order INTEGER," +
                                "update_time INTEGER," +
                                "is_local INTEGER" +
                                ")",
                        "CREATE INDEX IF NOT EXISTS idx_conversation ON conversation" +
                                "(conversation_id,sort_order)"};
            }

            @Override
            public String[] getUpgradeStatements(TableSchema.Version from) {
                return new String[0];
            }
        }).addVersion(new TableSchema.Version(2) {
            @Override
            public String[] getCreateStatements() {
                return new String[]{
                        "CREATE TABLE IF NOT EXISTS conversation (conversation_id TEXT PRIMARY " +
                                "KEY," +
                                "type INTEGER," +
                                "stick_top INTEGER," +
                                "group_ids TEXT," +
                                "local_extension TEXT," +
                                "server_extension TEXT," +
                                "last_message BLOB," +
                                "last_message_status INTEGER," +
                                "unread_count INTEGER," +
                                "create_time INTEGER," +
                                "sort_order INTEGER," +
                                "update_time INTEGER," +
                                "is_local INTEGER," +
                                "last_read_time INTEGER" +
                                ")",
                        "CREATE INDEX IF NOT EXISTS idx_conversation ON conversation" +
                                "(conversation_id,sort_order)"};
            }

            @Override
            public String[] getUpgradeStatements(TableSchema.Version from) {
                // The added column has no default, so rows that existed before the upgrade read
                // last_read_time as NULL.
                return new String[]{"ALTER TABLE conversation ADD last_read_time Integer"};
            }
        });
    }

    /**
     * 话题消息表 topic
     */
    private static TableSchema topicSchema() {
        // The topic table first appears at version 3, the only Version it registers.
        return new TableSchema("topic").addVersion(new TableSchema.Version(3) {
            @Override
            public String[] getCreateStatements() {
                return getTopicStatements("topic");
            }

            @Override
            public String[] getUpgradeStatements(TableSchema.Version from) {
                // Upgrading reuses the create statements: each one uses IF NOT EXISTS, so it
                // creates what is missing, and running it again changes nothing.
                return getCreateStatements();
            }
        });
    }


    private static TableSchema trustedIntervalSchema() {
        // Same pattern as topic: the table is introduced at version 3, and upgrading reuses the
        // idempotent create statements.
        return new TableSchema("topic_trusted_interval").addVersion(new TableSchema.Version(3) {
            @Override
            public String[] getCreateStatements() {
                return getTrustedIntervalStatements("topic_trusted_interval");
            }

            @Override
            public String[] getUpgradeStatements(TableSchema.Version from) {
                return getCreateStatements();
            }
        });
    }

    public static String[] getTopicStatements(String tableName) {
        return buildTopicStatements(tableName);
    }

    public static String[] getTrustedIntervalStatements(String tableName) {
        return buildTrustedIntervalStatements(tableName);
    }

    private static String[] buildTopicStatements(String tableName) {

        // The UNIQUE key allows one row per topic_id within a conversation (conversation_type plus
        // target_id). message_time, unique_id, create_time and update_time may be left out on
        // insert because they have defaults. topic_id, conversation_type, target_id, type and data
        // have no defaults and must be supplied.
        String statement = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "topic_id INTEGER NOT NULL," +
                "conversation_type INTEGER NOT NULL," +
                "target_id TEXT NOT NULL," +
                "type INTEGER NOT NULL," +
                "message_client_id TEXT," +
                "message_server_id INTEGER," +
                "message_time INTEGER NOT NULL DEFAULT 0," +
                "data TEXT NOT NULL," +
                "unique_id TEXT NOT NULL DEFAULT ''," +
                "server_extension TEXT," +
                "create_time INTEGER NOT NULL DEFAULT 0," +
                "update_time INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE (conversation_type,target_id,topic_id)" +
                ")";

        // The name is joined from two literals into idx_topic_conversation_type_create_time and
        // covers conversation and type with create_time descending.
        String idx1 = "CREATE INDEX IF NOT EXISTS idx_topic" +
                "_conversation_type_create_time " +
                "ON " + tableName + "(conversation_type,target_id,type,create_time DESC)";

        String idx2 = "CREATE INDEX IF NOT EXISTS idx_topic_conversation_create_time " +
                "ON " + tableName + "(conversation_type,target_id,create_time DESC)";

        String idx3 = "CREATE INDEX IF NOT EXISTS idx_topic_message_client_id " +
                "ON " + tableName + "(message_client_id)";

        String idx4 = "CREATE INDEX IF NOT EXISTS idx_topic_message_server_time" +
                " ON " + tableName + "(message_server_id,message_time)";

        // For tableName "topic" this returns five statements, with the table first because each
        // index needs it to exist.
        return new String[]{statement, idx1, idx2, idx3, idx4};
    }


    private static String[] buildTrustedIntervalStatements(String tableName) {
        // Each row holds one span per topic in a conversation, bounded by
        // begin_time/begin_message_client_id and end_time/end_message_client_id. Unset bounds
        // default to 0 and the empty string.
        String statement = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "topic_id INTEGER NOT NULL," +
                "conversation_type INTEGER NOT NULL," +
                "target_id TEXT NOT NULL," +
                "begin_time INTEGER NOT NULL DEFAULT 0," +
                "begin_message_client_id TEXT NOT NULL DEFAULT ''," +
                "end_time INTEGER NOT NULL DEFAULT 0," +
                "end_message_client_id TEXT NOT NULL DEFAULT ''," +
                "UNIQUE (conversation_type,target_id,topic_id)" +
                ")";


        String index = "CREATE INDEX IF NOT EXISTS idx_topic_trusted_interval_conversation " +
                "ON " + tableName + "(conversation_type,target_id)";

        return new String[]{statement, index};
    }

}
