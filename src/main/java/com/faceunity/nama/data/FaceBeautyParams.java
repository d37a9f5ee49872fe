package com.faceunity.nama.data;

import beauty.BeautySettings;

public final class FaceBeautyParams extends base.BaseParams {
    /**
     * Public and non-final, so it can be null; every map below rejects a null config.
     */
    public BeautySettings config;
}
