/*
 * Processor types that can track frames; BeautyRenderer starts with FACE_PROCESSOR.
 */
package enums;

public enum ProcessorType {
    FACE_PROCESSOR, HUMAN_PROCESSOR, HAND_GESTURE_PROCESSOR
}
