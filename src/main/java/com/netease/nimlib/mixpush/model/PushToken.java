/*
 * Pairs a vendor token type with its token string.
 */
package com.netease.nimlib.mixpush.model;

import android.text.TextUtils;

/**
 * A push token and the vendor type that issued it.
 */
public class PushToken {
    private final int tokenType;
    private final String token;

    public PushToken(int tokenType, String token) {
        this.tokenType = tokenType;
        this.token = token;
    }

    /**
     * A null token and an empty token both count as invalid.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(token);
    }

    public int getTokenType() {
        return tokenType;
    }

    public String getToken() {
        return token;
    }
}
