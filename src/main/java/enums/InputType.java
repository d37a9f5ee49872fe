/*
 * Where frames come from; BeautyRenderer starts with camera input.
 */
package enums;

public enum InputType {
    EXTERNAL_INPUT_TYPE_CAMERA
}
