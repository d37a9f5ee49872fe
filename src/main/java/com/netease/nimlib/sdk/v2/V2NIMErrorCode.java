/*
 * Named error codes; getCode yields the integer, for example 191004 for an invalid parameter.
 */
package com.netease.nimlib.sdk.v2;

public enum V2NIMErrorCode {
    V2NIM_ERROR_CODE_ILLEGAL_STATE(191002),
    V2NIM_ERROR_CODE_INVALID_PARAMETER(191004),
    V2NIM_ERROR_CODE_DATABASE_READ_FAILED(192003);

    private final int code;

    V2NIMErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
