/*
 * Keeps face-beauty effect levels and forwards some of them to the inherited set call under string
 * keys. Most properties only store their value; six of them (color, eye enlarging, mouth, nose,
 * nasolabial folds, pouch) have setters that pick a key from a fixed mode val and then call set.
 * The mode vals are constants resolved at construction, so each of those setters always sends the
 * same key. Initial values are not forwarded, because property initializers bypass custom setters.
 */
package app.beauty

import enums.FaceBeautyMode
import initializer.ModeInitializer
import loader.AssetLoader
import mode.EffectMode
import param.EffectParamSetter

class FaceBeauty(context: AssetLoader) : EffectParamSetter(context) {
    var filterName: String = "origin"
    var filterLevel: Double = 0.0
    @JvmField
    var blurType: Int = 0
    var blurLevel: Double = 0.0
    var redLevel: Double = 0.0
    var sharpen: Double = 0.0
    var eyeBright: Double = 0.0
    var toothWhitenLevel: Double = 0.0
    var cheekThinning: Double = 0.0
    var cheekNarrow: Double = 0.0
    var cheekSmall: Double = 0.0
    var intensitySmile: Double = 0.0
    var faceShapeLevel: Double = 0.0
    var faceThreed: Double = 0.0
    var chin: Double = 0.0
    var strength: Double = 1.0
    var intensityChin: Double = 0.5
    var intensityForehead: Double = 0.5

    val levelCount: Int = 4
    val eyeSpacing: Double = 0.5
    val eyeRotation: Double = 0.5
    val noseLength: Double = 0.5
    val philtrum: Double = 0.5
    val canthus: Double = 0.5
    val eyeRoundness: Double = 0.5
    val browHeight: Double = 0.5
    val browSpacing: Double = 0.5
    val eyelid: Double = 0.5
    val lazyConfig = lazy(ModeInitializer(1))

    /**
     * The mode vals chain down from colorMode MODE2 and pouchMode MODE1. The cheek, eye, nose and
     * mouth modes all resolve to MODE2 and nasolabialMode to MODE1. cheekMode, chinMode and
     * foreheadMode come out SECONDARY because none of their sources is MODE1.
     */
    val colorMode: EffectMode = EffectMode.MODE2
    val pouchMode: EffectMode = EffectMode.MODE1
    val nasolabialMode: EffectMode = pouchMode
    val cheekThinningMode: EffectMode = colorMode
    val cheekNarrowMode: EffectMode = cheekThinningMode
    val cheekSmallMode: EffectMode = cheekNarrowMode
    /**
     * Initializers run top to bottom, so each mode val must stay below the one it reads.
     */
    val cheekMode: FaceBeautyMode = if (cheekNarrowMode == EffectMode.MODE1) FaceBeautyMode.PRIMARY else FaceBeautyMode.SECONDARY
    val eyeMode: EffectMode = cheekSmallMode
    val chinMode: FaceBeautyMode = if (eyeMode == EffectMode.MODE1) FaceBeautyMode.PRIMARY else FaceBeautyMode.SECONDARY
    val foreheadMode: FaceBeautyMode = chinMode
    val noseMode: EffectMode = eyeMode
    val mouthMode: EffectMode = noseMode

    var sourceTag: String = "origin"
    var version: Int = 2

    // Each setter stores the value and forwards it under the key that matches the current mode;
    // unsupported modes fall back to a default key.
    var colorLevel: Double = 0.0
        set(value) {
            // The field is assigned first because the calls below read the property back, so they
            // send the new value rather than the old one.
            field = value
            when (colorMode) {
                EffectMode.MODE1 -> set("color_level", colorLevel)
                // colorMode is MODE2, so colorLevel = 0.4 sends ("color_level_mode2", 0.4).
                EffectMode.MODE2 -> set("color_level_mode2", colorLevel)
                else -> {
                    colorMode.toString()
                    set("color_level_mode2", colorLevel)
                }
            }
        }

    var eyeEnlarging: Double = 0.0
        set(value) {
            field = value
            when (eyeMode) {
                EffectMode.MODE1 -> set("eye_enlarging", eyeEnlarging)
                // eyeMode resolves to MODE2, so this is the branch taken.
                EffectMode.MODE2 -> set("eye_enlarging_mode2", eyeEnlarging)
                EffectMode.MODE3 -> set("eye_enlarging_mode3", eyeEnlarging)
                else -> {
                    eyeMode.toString()
                    set("eye_enlarging_mode2", eyeEnlarging)
                }
            }
        }

    var intensityMouth: Double = 0.5
        set(value) {
            field = value
            when (mouthMode) {
                EffectMode.MODE1 -> set("intensity_mouth", intensityMouth)
                EffectMode.MODE2 -> set("intensity_mouth_mode2", intensityMouth)
                EffectMode.MODE3 -> set("intensity_mouth_mode3", intensityMouth)
                else -> {
                    mouthMode.toString()
                    set("intensity_mouth_mode2", intensityMouth)
                }
            }
        }

    var intensityNose: Double = 0.0
        set(value) {
            field = value
            when (noseMode) {
                EffectMode.MODE1 -> set("intensity_nose", intensityNose)
                EffectMode.MODE2 -> set("intensity_nose_mode2", intensityNose)
                else -> {
                    noseMode.toString()
                    set("intensity_nose_mode2", intensityNose)
                }
            }
        }

    var removeNasolabialFoldsStrength: Double = 0.0
        set(value) {
            field = value
            // nasolabialMode and pouchMode resolve to MODE1. Their fallback also uses the plain
            // key, unlike the other setters, whose fallback is the _mode2 key.
            when (nasolabialMode) {
                EffectMode.MODE1 -> set("remove_nasolabial_folds_strength", removeNasolabialFoldsStrength)
                EffectMode.MODE2 -> set("remove_nasolabial_folds_strength_mode2", removeNasolabialFoldsStrength)
                else -> {
                    nasolabialMode.toString()
                    set("remove_nasolabial_folds_strength", removeNasolabialFoldsStrength)
                }
            }
        }

    var removePouchStrength: Double = 0.0
        set(value) {
            field = value
            when (pouchMode) {
                EffectMode.MODE1 -> set("remove_pouch_strength", removePouchStrength)
                EffectMode.MODE2 -> set("remove_pouch_strength_mode2", removePouchStrength)
                else -> {
                    pouchMode.toString()
                    set("remove_pouch_strength", removePouchStrength)
                }
            }
        }
}
