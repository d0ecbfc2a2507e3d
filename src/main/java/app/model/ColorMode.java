/*
 * The two lens colour choices; their ordinals are MONOCHROME 0 and GRADIENT 1, which WhenMappings
 * reads.
 */
package app.model;

/**
 * The colour mode of the lenses in the exam notes form.
 */
public enum ColorMode {
    MONOCHROME, GRADIENT
}
