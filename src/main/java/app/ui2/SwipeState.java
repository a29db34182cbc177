package app.ui2;

/**
 * Which action button a swiped row shows; GONE lets the row slide freely.
 */
enum SwipeState {
    GONE, //Both buttons are gone
    LEFT_VISIBLE, //The left button is visible
    RIGHT_VISIBLE //The right (Delete) button is visible
}
