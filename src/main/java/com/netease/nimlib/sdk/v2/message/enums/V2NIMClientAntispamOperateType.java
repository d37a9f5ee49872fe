/*
 * Operation codes 0 to 3 carried by V2NIMClientAntispamResult: none, replace, client shield and
 * server shield.
 */
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMClientAntispamOperateType {
    V2NIM_CLIENT_ANTISPAM_OPERATE_NONE(0),
    V2NIM_CLIENT_ANTISPAM_OPERATE_REPLACE(1),
    V2NIM_CLIENT_ANTISPAM_OPERATE_CLIENT_SHIELD(2),
    V2NIM_CLIENT_ANTISPAM_OPERATE_SERVER_SHIELD(3);

    private final int value;

    V2NIMClientAntispamOperateType(int value) {
        this.value = value;
    }

    /**
     * Unmatched codes fall back to NONE; for example typeOfValue(9) gives NONE, so a caller cannot
     * tell an unknown code from code 0.
     */
    public static V2NIMClientAntispamOperateType typeOfValue(int value) {
        for (V2NIMClientAntispamOperateType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return V2NIM_CLIENT_ANTISPAM_OPERATE_NONE;
    }
}
