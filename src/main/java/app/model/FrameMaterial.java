/*
 * Declaration order fixes the ordinals: METAL is 0 and PLASTIC is 1.
 */
package app.model;

/**
 * The frame material in the exam notes form.
 */
public enum FrameMaterial {
    METAL, PLASTIC
}
