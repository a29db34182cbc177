package `in`.dortarix.trident.core

class TransitionAnimationScaleReader(private val settings: DeviceInfoCollector) : () -> Any? {

    override fun invoke(): Any? {
        val resolver = settings.context.contentResolver

        // transition_animation_scale, read with a default of 1.0
        val value = GlobalFloatGetter(resolver, "transition_animation_scale", 1f)
        // A scale of 1.0 is reported as 1, while 0.5 stays 0.5.
        val d = value.toFloat().toDouble()
        // Whole numbers are reported without a fractional part
        return NumberToStringFunction(if (d % 1 == 0.0) d.toInt() else value.toFloat())
    }
}
