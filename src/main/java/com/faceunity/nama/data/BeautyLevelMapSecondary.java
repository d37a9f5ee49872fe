/*
 * Fills a HashMap with the same 39 skin and face-shape keys, in the same put order as
 * BeautyLevelMapPrimary, each mapped to a new b(10) object. It is a separate type, so its entries
 * are distinct objects from any primary map built from the same owner. Construction checks that
 * the owner's config is non-null before each key is stored. After construction, entries can change
 * through ordinary HashMap calls, and iteration order is set by hashing.
 */
package com.faceunity.nama.data;

import android.support.v4.media.b;

import java.util.HashMap;
import java.util.Objects;

/**
 * Maps every skin and face shape parameter key to a value object.
 */
public class BeautyLevelMapSecondary extends HashMap<String, Object> {

    /**
     * Holds the params object whose config field is checked during construction. Being final, it
     * stays fixed for the life of the map.
     */
    final FaceBeautyParams owner;

    /**
     * Passing a null owner fails with NullPointerException on the first config read, so no entries
     * are stored.
     */
    public BeautyLevelMapSecondary(FaceBeautyParams owner) {
        super();
        this.owner = owner;
        // A null config throws NullPointerException here, before any put, so a half-filled map is
        // never returned. The checks that follow repeat this test before each key.
        Objects.requireNonNull(this.owner.config);
        // Each put creates its own b(10), so the keys never share one value object.
        put("color_level", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("blur_level", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("red_level", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("sharpen", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("eye_bright", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("tooth_whiten", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("remove_pouch_strength", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("remove_nasolabial_folds_strength", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("clarity", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("delspot_level", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("face_shape_level", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("cheek_thinning", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("cheek_v", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("cheek_long", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("cheek_circle", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("cheek_narrow", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("cheek_short", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("cheek_small", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_cheekbones", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_lower_jaw", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("eye_enlarging", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_eye_circle", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_brow_height", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_brow_space", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_eye_lid", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_eye_height", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_brow_thick", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_lip_thick", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("face_threed", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_chin", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_forehead", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_nose", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_mouth", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_canthus", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_eye_space", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_eye_rotate", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_long_nose", new b(10));
        Objects.requireNonNull(this.owner.config);
        put("intensity_philtrum", new b(10));
        Objects.requireNonNull(this.owner.config);
        // Final key of the 39. Any repeated key string in this list would replace the earlier
        // entry rather than add a new one.
        put("intensity_smile", new b(10));
    }
}
