/*
 * Builds a HashMap holding 39 skin and face-shape keys, each bound to its own new b(10) object and
 * tied to a FaceBeautyParams owner. Every entry is put inside the constructor, so a new instance
 * starts with exactly these keys. Callers may still add, replace or remove entries through the
 * inherited HashMap methods. The owner's config must be non-null when the map is built. Because
 * the base class is HashMap, iteration follows hashing, not the order of the put calls below.
 */
package com.faceunity.nama.data;

import android.support.v4.media.b;

import java.util.HashMap;
import java.util.Objects;

/**
 * Maps every skin and face shape parameter key to a value object.
 */
public class BeautyLevelMapPrimary extends HashMap<String, Object> {

    /**
     * Kept so the constructor can read owner.config. It is final, so it never points at another
     * owner after construction.
     */
    final FaceBeautyParams owner;

    /**
     * A null owner throws NullPointerException at the first owner.config read, after the field is
     * set but before any entry is stored.
     */
    public BeautyLevelMapPrimary(FaceBeautyParams owner) {
        super();
        this.owner = owner;
        // If config is null, this throws NullPointerException before the first put, so
        // construction aborts before any entry exists. Each later check repeats the same test
        // before its own key.
        Objects.requireNonNull(this.owner.config);
        // Each key gets a fresh b(10) instead of a shared instance, so no two keys hold the same
        // object.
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
        // This is the last of the 39 keys. Reusing a key string anywhere in this list would
        // overwrite the earlier entry instead of adding one, leaving fewer than 39 entries.
        put("intensity_smile", new b(10));
    }
}
