/*
 * Rotation modes for texture, buffer and output; BeautyRenderer starts all three at CCROT0.
 */
package enums;

public enum RotationMode {
    CCROT0, CCROT90_FLIPHORIZONTAL, CCROT270
}
