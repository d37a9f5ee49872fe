package com.faceunity.nama.data;

import android.support.v4.media.b;

import java.util.HashMap;
import java.util.Objects;

/**
 * Maps the skin segmentation key to a value object.
 */
public class SkinSegFlagMap extends HashMap<String, Object> {

    final FaceBeautyParams owner;

    /**
     * Holds only enable_skinseg. Throws NullPointerException when owner or owner.config is null.
     */
    public SkinSegFlagMap(FaceBeautyParams owner) {
        super();
        this.owner = owner;
        Objects.requireNonNull(this.owner.config);
        put("enable_skinseg", new b(10));
    }
}
