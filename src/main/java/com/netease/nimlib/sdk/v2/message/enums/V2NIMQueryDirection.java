/*
 * Sort direction for queries, descending or ascending, with no int codes; by ordinal, DESC comes
 * first.
 */
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMQueryDirection {
    V2NIM_QUERY_DIRECTION_DESC,
    V2NIM_QUERY_DIRECTION_ASC
}
