/*
 * Four values whose ordinals follow declaration order, from WHOLE_FRAME at 0 to GLAZANT_WITH_CAPS
 * at 3.
 */
package app.model;

/**
 * The frame type in the exam notes form.
 */
public enum FrameType {
    WHOLE_FRAME, CORD, GLAZANT, GLAZANT_WITH_CAPS
}
