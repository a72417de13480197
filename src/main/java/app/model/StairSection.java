/*
 * Three stair sections in fixed order: UPPER, MIDDLE, LOWER.
 */
package app.model;

public enum StairSection {
    UPPER,
    MIDDLE,
    LOWER
}
