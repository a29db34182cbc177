/*
 * Declares a package-private enum with three constants: GONE, LEFT_VISIBLE and RIGHT_VISIBLE.
 */
package eltalia.parenting.app.fetus_movement;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
