/*
 * Client kinds with integer values 1, 2, 4 and 16, each a distinct bit; typeOfValue compares for
 * exact equality, so a combined value like 3 returns null.
 */
package com.netease.nimlib.sdk.v2.auth.enums;

public enum V2NIMLoginClientType {
    V2NIM_LOGIN_CLIENT_TYPE_ANDROID(1),
    V2NIM_LOGIN_CLIENT_TYPE_IOS(2),
    V2NIM_LOGIN_CLIENT_TYPE_PC(4),
    V2NIM_LOGIN_CLIENT_TYPE_WEB(16);

    private final int value;

    V2NIMLoginClientType(int value) {
        this.value = value;
    }

    public static V2NIMLoginClientType typeOfValue(int value) {
        for (V2NIMLoginClientType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
