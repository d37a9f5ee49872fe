/*
 * Immutable holder of an anti-spam business id string, stored and returned exactly as passed.
 */
package com.netease.nimlib.sdk.v2.common;

public class V2NIMAntispamConfig {
    private final String antispamBusinessId;

    public V2NIMAntispamConfig(String antispamBusinessId) {
        this.antispamBusinessId = antispamBusinessId;
    }

    public String getAntispamBusinessId() {
        return antispamBusinessId;
    }
}
