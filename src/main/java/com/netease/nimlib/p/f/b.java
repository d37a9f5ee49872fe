package com.netease.nimlib.p.f;

/**
 * Maps one value to another.
 */
public interface b<T> {
    Object transform(T value);
}
