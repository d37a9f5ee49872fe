/*
 * The face beauty modes, with PRIMARY declared first at ordinal 0.
 */
package enums;

public enum FaceBeautyMode {
    PRIMARY, SECONDARY
}
