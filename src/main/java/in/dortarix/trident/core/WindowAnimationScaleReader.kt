package `in`.dortarix.trident.core

/** The window animation scale (global window_animation_scale, default 1), 1.0 reported as 1. */
internal class WindowAnimationScaleReader(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.formatFloat(GlobalFloatGetter(settings.context.contentResolver, "window_animation_scale", 1f))
}
