package com.netease.nimlib.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class of the SDK's public face, kept whole by the shrinker.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepMarker {
}
