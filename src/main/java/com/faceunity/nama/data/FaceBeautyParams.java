/*
 * Holds the FaceBeauty config, which each level map requires to be non-null.
 */
package com.faceunity.nama.data;

import app.beauty.FaceBeauty;

public final class FaceBeautyParams extends base.BaseParams {
    public FaceBeauty config;
}
