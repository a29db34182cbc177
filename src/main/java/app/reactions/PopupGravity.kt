package app.reactions

/**
 * Where the reaction bar sits across the screen: DEFAULT centres it on the touch, CENTER on the
 * screen.
 */
enum class PopupGravity {
    DEFAULT,
    CENTER
}
