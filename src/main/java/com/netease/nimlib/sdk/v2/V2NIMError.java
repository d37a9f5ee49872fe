/*
 * Immutable error of an integer code and a description; toString prints both, though only the code
 * has a getter.
 */
package com.netease.nimlib.sdk.v2;

public class V2NIMError {
    private final int code;
    private final String desc;

    public V2NIMError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "V2NIMError{code=" + code + ", desc=" + desc + "}";
    }
}
