package com.netease.nimlib.p.f;

/**
 * Receives a result.
 */
public interface a_2 {
    void callback(Object value);
}
